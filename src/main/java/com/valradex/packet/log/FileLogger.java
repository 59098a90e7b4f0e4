/*
 * Writes binary trace records to a file named from the directory, separator, prefix, zero-padded
 * index and extension, "./mqe0.trc" with the defaults. The first write opens the file, deleting
 * any old one, and writes a header. When max_file_size is not -1, a write that would overflow it
 * ends the current file with a trailer record and moves to the next index, wrapping at
 * max_file_count.
 */
package com.valradex.packet.log;

import com.valradex.packet.TraceSink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class FileLogger extends TraceBase implements TraceSink {
    public static short[] versionBytes = {2, 0, 0, 2};
    File file;
    private FileOutputStream stream;
    private long max_file_size = -1L;
    private int max_file_count = 1;
    private String extension = ".trc";
    private String filePrefix = "mqe";
    private String directory = ".";
    private int fileIndex = 0;
    private long bytesWritten = 0L;

    /**
     * Record built once from code -24001; its length counts as reserved space in the size check in
     * write.
     */
    private byte headerBytes[];

    private FileLogger(String dir, String prefix, String ext, int count, long maxSize) {
        directory = dir != null ? dir : ".";
        filePrefix = prefix != null ? prefix : "mqe";
        extension = ext != null ? ext : ".trc";
        max_file_count = 1;
        max_file_size = -1L;
        fileIndex = 0;
        headerBytes = super.buildRecord((short) -24001);
    }

    private boolean openNewFile() {
        boolean flag = true;
        String s = (new StringBuffer()).append(directory).append(System.getProperty("file.separator")).append(filePrefix).append(buildFileName()).append(extension).toString();
        file = new File(s);
        // An existing file of the same name is deleted, so each run or rotation starts that file
        // from empty.
        if (file.exists())
            file.delete();
        try {
            bytesWritten = 0L;
            stream = new FileOutputStream(file);
            writeHeader();
        } catch (IOException e) {
            flag = false;
        }
        return flag;
    }

    private boolean writeTrailer(short i) {
        boolean flag = true;
        try {
            stream.write(buildRecord((short) -24000));
            stream.flush();
        } catch (IOException e) {
            flag = false;
        }
        return flag;
    }

    // zero-padded file index, as wide as the file count
    private String buildFileName() {
        String s = "";
        // Example: with max_file_count 10 the width is 2, so index 3 becomes "03"; with the
        // default count 1, index 0 is "0".
        int i = Integer.toString(max_file_count).length();
        String index = Integer.toString(fileIndex);
        for (int j = index.length(); j < i; j++)
            s = (new StringBuffer()).append(s).append("0").toString();

        s = (new StringBuffer()).append(s).append(index).toString();
        return s;
    }

    private boolean writeHeader() {
        boolean flag = true;
        byte header[] = TraceBase.buildHeader();
        try {
            stream.write(header);
            stream.flush();
            bytesWritten += header.length;
        } catch (IOException e) {
            flag = false;
        }
        return flag;
    }

    public FileLogger() {
        this(".", "mqe", ".trc", 1, -1L);
    }

    @Override
    final String formatThrowable(Throwable throwable) {
        StringWriter stringwriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringwriter));
        return stringwriter.toString();
    }

    @Override
    final boolean write(byte data[]) {
        boolean flag = true;
        // Example: a limit of 1000, 900 bytes written, 80 bytes of data and a 30-byte reserved
        // record give 1010, so the file rotates before writing.
        if (max_file_size != -1L && (bytesWritten + data.length + (long) headerBytes.length) > max_file_size) {
            flag = writeTrailer((short) -24000);
            if (flag) {
                fileIndex++;
                // Indices wrap, so after max_file_count files the first name is reused and,
                // through openNewFile, overwritten.
                if (fileIndex >= max_file_count)
                    fileIndex = 0;
                flag = openNewFile();
            }
        }
        // Opens the first file lazily; a failed open leaves stream null, so the next write tries
        // again.
        if (flag && stream == null)
            flag = openNewFile();
        if (flag)
            try {
                stream.write(data);
                bytesWritten += data.length;
                stream.flush();
            } catch (IOException e) {
                // A write failure is reported only through the return value; bytesWritten is not
                // advanced.
                flag = false;
            }
        return flag;
    }

}
