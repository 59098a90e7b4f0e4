/*
 * Draws a month as a 6 by 7 grid of cells over the date_bg image and reports taps on a cell to an
 * OnCellClickListener. setDate sizes the cells from ApiConfig.screenWidth, builds a
 * MonthDisplayHelper and calls refreshCells, which fills cells and places the highlight drawable
 * on the chosen day; resetDate changes the month without resizing. onDraw paints the highlight and
 * then the cells, and onTouchEvent turns a short tap into a new selection. Cell and text sizes are
 * static, so every CalendarView shares them.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bririvan.life.activity.R;
import com.bririvan.life.config.ApiConfig;

/**
 * Calendar view
 * 
 */
public class CalendarView extends ImageView {
    // ----------------------------------------------------------
    // Member variables.
    // ----------------------------------------------------------
    /** 单元格宽度 */
    private static int cellWidth = 58;
    /** 单元格高度 */
    private static int cellHeight = 53;
    /** Top start position */
    private static int originY = 0;
    /** Left start position */
    private static int originX = 0;
    /** Font size of the date number */
    private static float textSize = 20;
    /** Helper methods to get information about this month */
    MonthDisplayHelper monthHelper;
    /** 二维数组表示周的索引 */
    private CalendarCell[][] cells = new CalendarCell[6][7]; // H W
    /** Selected cell */
    private CalendarCell selectedCell = null;
    /** Mark the date on the click*/
    private int selectedDay;
    /** Draw an icon show date**/
    Drawable highlight = null;
    /** X and Y coordinates of the last touch down **/
    private int downX;
    private int downY;
    /** Listener notified when a day cell is clicked **/
    private OnCellClickListener listener = null;
    
    // ----------------------------------------------------------.
    // Constructor.
    // ----------------------------------------------------------
    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        highlight = context.getResources().getDrawable(R.drawable.date_current);
    	// textSize is static, so every new instance resets it for all. screenWidth/320 divides as
    	// integers first, so 480 gives 20 and 640 gives 40.
    	textSize = ApiConfig.screenWidth /320 * 20;
    }
    // ----------------------------------------------------------
    // Method declaration.
    // ----------------------------------------------------------
    private void refreshCells(int highlightDayOfMonth) {
        // Works in two passes: a CalendarPosition model first tags each digit as in this month
        // (span 0) or not, and then one cell is built per position. Only row 0 can hold days of
        // the previous month, so its out-of-month digits use the two-argument constructor, while
        // later rows use span 1.
        this.selectedDay = highlightDayOfMonth;
        CalendarPosition[][] viewModel = new CalendarPosition[6][7];
        for (int row = 0; row < viewModel.length; row++) {
            int[] digits = monthHelper.getDigitsForRow(row);
            for (int col = 0; col < digits.length; col++) {
                if (monthHelper.isWithinCurrentMonth(row, col)) {
                    viewModel[row][col] = new CalendarPosition(this, digits[col], 0);
                } else {
                    if (row == 0) {
                        viewModel[row][col] = new CalendarPosition(this, digits[col]);
                    } else {
                        viewModel[row][col] = new CalendarPosition(this, digits[col], 1);
                    }
                }
            }
        }
        // Each cell gets its own copy of cellRect, which moves right by cellWidth after every
        // cell; with cellWidth 80, row 0 spans x 0-80, 80-160 and so on up to 480-560.
        Rect cellRect = new Rect(originX, originY, originX + cellWidth, originY + cellHeight);
        for (int row = 0; row < cells.length; row++) {
            for (int col = 0; col < cells[row].length; col++) {
                if (viewModel[row][col].span == 0) {
                	// In-month days in the first and last columns get a CalendarHighlightCell;
                	// under MonthDisplayHelper's default Sunday start these are Sunday and
                	// Saturday. Other in-month days are drawn in white.
                	if(col==0||col==6){
                		cells[row][col] = new CalendarHighlightCell(this, viewModel[row][col].index,
                				new Rect(cellRect), textSize, monthHelper.getMonth());
                	}else{
                		cells[row][col] = new CalendarCell(viewModel[row][col].index,
                				new Rect(cellRect), textSize, monthHelper.getMonth(), Color.rgb(255, 255, 255));
                	}
                } else {
                    // Out-of-month cells are gray: 98,98,98 when span is -1 and 97,97,97 for any
                    // other nonzero span.
                    if (viewModel[row][col].span == -1) {
                        cells[row][col] = new CalendarSelectionCell(this, viewModel[row][col].index,
                                new Rect(cellRect), textSize, monthHelper.getMonth(), Color.rgb(98, 98, 98));
                    } else {
                        cells[row][col] = new CalendarSelectionCell(this, viewModel[row][col].index,
                                new Rect(cellRect), textSize, monthHelper.getMonth(), Color.rgb(97, 97, 97));
                    }
                }
                cellRect.offset(cellWidth, 0);
                // Requiring span 0 stops a same-numbered day from a neighbouring month from taking
                // the selection. If no in-month cell matches, selectedCell and the highlight keep
                // their earlier values.
                if (viewModel[row][col].index == highlightDayOfMonth
                        && viewModel[row][col].span == 0) {
                    selectedCell = cells[row][col];
                    highlight.setBounds(selectedCell.getBounds());
                }
            }
            cellRect.offset(0, cellHeight);
            // After a row, left and right sit past the seventh column, so they are reset to start
            // the next row at the first column.
            cellRect.left = originX;
            cellRect.right = originX + cellWidth;
        }
    }

    /**
     * Get selected day.
     */
    public final int getSelectedDay() {
        return selectedDay;
    }

    /**
     * Set current year, month no and the date.
     */
    public final void setDate(int year, int monthOfYear, int dayOfMonth) {
        this.selectedDay = dayOfMonth;
        // This is integer division, so a 480-pixel-wide screen gives 68 and leaves 4 pixels past
        // the seventh column.
        cellWidth = ApiConfig.screenWidth / 7;
        // Works out to about screenWidth * 0.125. 638 gives exactly 480 / 1 / 6 = 80.
        cellHeight = (int) (480.0F / (638.0F / ApiConfig.screenWidth) / 6.0F);
        setImageResource(R.drawable.date_bg);
        // monthOfYear is 0-based as in Calendar, so getMonth returns 0 for January.
        monthHelper = new MonthDisplayHelper(year, monthOfYear);
        refreshCells(dayOfMonth);
    }

    /**
     * Sets the listener notified when a day cell is clicked.
     */
    public final void setOnDaySelectListener(OnCellClickListener l) {
        this.listener = l;
    }

    /** Get the year */
    public final int getYear() {
        return monthHelper.getYear();
    }

    /** Reset current date */
    public final void resetDate(int year, int monthOfYear, int dayOfMonth) {
        // Keeps the cell sizes and background from the last setDate, then rebuilds the cells and
        // requests a redraw.
        monthHelper = new MonthDisplayHelper(year, monthOfYear);
        refreshCells(dayOfMonth);
        invalidate();
    }

    /** Get the month */
    public final int getMonth() {
        return monthHelper.getMonth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted first, then the highlight, then the cells on top. Every entry
        // of cells is drawn, so setDate or resetDate must run before the first draw.
        super.onDraw(canvas);
        if (highlight != null && selectedCell != null) {
            highlight.draw(canvas);
        }
        for (CalendarCell[] temp : cells) {
            for (CalendarCell cell : temp) {
                cell.draw(canvas);
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
                result =true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                int endY = (int) event.getY();
                int endX = (int) event.getX();
                // Vertical travel greater than one cell height counts as a swipe: result stays
                // false and nothing is selected.
                if (Math.abs(endY - downY) > cellHeight) {
                    break;
                }
                result = true;
                // A tap needs horizontal travel under one cell width and a listener. With
                // cellWidth 80 and a touch down at x 100, lifting at 170 counts as a tap, but
                // lifting at 185 does not.
                if (!(Math.abs(endX - downX) < cellWidth) || listener == null) {
                    break;
                }
                CalendarCell[][] aCell = cells;
                int length = aCell.length;
                for (int i = 0; i < length; i++) {
                    CalendarCell[] atemp = aCell[i];
                    for (CalendarCell cell : atemp) {
                        // The cell under the lift point turns white and supplies selectedDay; a
                        // redraw is requested and then the cell is passed to the listener.
                        if (cell.contains((int) event.getX(), (int) event.getY())) {
                        	selectedCell = cell;
                        	highlight.setBounds(cell.getBounds());
                        	cell.color= Color.rgb(255, 255, 255);
                            selectedDay = cell.getValue();
                            invalidate();
                            listener.onCellClick(cell);
                        }
                    }
                }
                break;
        }
        return result;
    }
}
