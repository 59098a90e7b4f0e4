/*
 * Returns display text chosen by the static language field. Each getter tests the field on every
 * call with a chained conditional: 1 and 0 have their own text, 2 is blank in most getters, and
 * any other value falls through to the final branch. Assigning language therefore changes all
 * later lookups at once, with no reload step.
 */
package net.jalnedor.appdriver.sdk;

public final class LocalizedStrings
{
  // 0 = simplified Chinese, 1 = traditional Chinese, 2 = mostly empty text
  public static int language;
  /**
   * Text served by getStoredText; a null value is read as the empty string.
   */
  public static String storedValue;

  static
  {
    // Starts at 0, so the 0 branch is used until a caller assigns the public field.
    language = 0;
  }

  public static String getPromptTitle()
  {
    // 1 and 0 give identical text here; only 2 blanks it.
    return ((language == 1) ? "\u63D0\u793A" : (language == 0) ? "\u63D0\u793A" : (language == 2) ? "" : "\u63D0\u793A");
  }

  public static String getLoadingPleaseWait() {
    return ((language == 1) ? "\u6B63\u5728\u52A0\u8F09\uFF0C\u8ACB\u7A0D\u5F8C" : (language == 0) ? "\u6B63\u5728\u52A0\u8F7D\uFF0C\u8BF7\u7A0D\u540E" : (language == 2) ? "" : "\u6B63\u5728\u52A0\u8F7D\uFF0C\u8BF7\u7A0D\u540E");
  }

  public static String getInstallSuccess()
  {
    return ((language == 1) ? "\u5B89\u88DD\u6210\u529F" : (language == 0) ? "\u5B89\u88C5\u6210\u529F" : (language == 2) ? "" : "\u5B89\u88C5\u6210\u529F");
  }

  public static String getSeparator() {
    // A comma for every value except 2, where the separator is empty and joined pieces run
    // together.
    return ((language == 1) ? "," : (language == 0) ? "," : (language == 2) ? "" : ",");
  }

  public static String getNoDescription() {
    return ((language == 1) ? "\u66AB\u7121\u4ECB\u7D39" : (language == 0) ? "\u6682\u65E0\u4ECB\u7ECD" : (language == 2) ? "" : "\u6682\u65E0\u4ECB\u7ECD");
  }

  public static String getDownloadError()
  {
    return ((language == 1) ? "\u4E0B\u8F09\u767C\u751F\u7570\u5E38\uFF01\u8ACB\u7A0D\u5F8C\u518D\u8A66\uFF01" : (language == 0) ? "\u4E0B\u8F7D\u53D1\u751F\u5F02\u5E38\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01" : (language == 2) ? "" : "\u4E0B\u8F7D\u53D1\u751F\u5F02\u5E38\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
  }

  public static String getDownloadStarted() {
    return ((language == 1) ? "\u4E0B\u8F09\u958B\u59CB" : (language == 0) ? "\u4E0B\u8F7D\u5F00\u59CB" : (language == 2) ? "" : "\u4E0B\u8F7D\u5F00\u59CB");
  }

  public static String getDownloading()
  {
    return ((language == 1) ? "\u6B63\u5728\u4E0B\u8F09ing\u2026\u2026" : (language == 0) ? "\u6B63\u5728\u4E0B\u8F7Ding\u2026\u2026" : (language == 2) ? "" : "\u6B63\u5728\u4E0B\u8F7Ding\u2026\u2026");
  }

  public static String getLoadingText() {
    return ((language == 1) ? "\u6B63\u5728\u52A0\u8F09\u4E2D" : (language == 0) ? "\u6B63\u5728\u52A0\u8F7D\u4E2D" : (language == 2) ? "" : "\u6B63\u5728\u52A0\u8F7D\u4E2D");
  }

  public static String getEmptyText()
  {
    // Fixed empty text that ignores language.
    return "";
  }

  public static String getStoredText() {
    // Goes through getStoredValue, so a null storedValue gives the empty string; language 2
    // returns empty even when a value is stored.
    return ((language == 1) ? getStoredValue() : (language == 0) ? getStoredValue() : (language == 2) ? "" : getStoredValue());
  }

  public static String getRewardConditionTitle() {
    // The two leading spaces indent this section title; the two intro titles below are indented
    // the same way.
    return ((language == 1) ? "  [\u734E\u52F5]\u7372\u5F97\u689D\u4EF6" : (language == 0) ? "  [\u5956\u52B1]\u83B7\u5F97\u6761\u4EF6" : (language == 2) ? "" : "  [\u5956\u52B1]\u83B7\u5F97\u6761\u4EF6");
  }

  public static String getInstallRewardHint() {
    return ((language == 1) ? "\u61C9\u7528\u5B89\u88DD\u4E4B\u5F8C\u53EF\u4EE5\u7372\u53D6\u734E\u52F5\u3002" : (language == 0) ? "\u5E94\u7528\u5B89\u88C5\u4E4B\u540E\u53EF\u4EE5\u83B7\u53D6\u5956\u52B1\u3002" : (language == 2) ? "" : "\u5E94\u7528\u5B89\u88C5\u4E4B\u540E\u53EF\u4EE5\u83B7\u53D6\u5956\u52B1\u3002");
  }

  public static String getRewardConditionNote() {
    return ((language == 1) ? "\u203B\u734E\u52F5\u7372\u53D6\u689D\u4EF6\u7232\u5168\u90E8\u64CD\u4F5C\u9700\u9032\u884C\u81F3\u7D42\u7AEF\u624D\u80FD\u7372\u5F97\u734E\u52F5\u3002" : (language == 0) ? "\u203B\u5956\u52B1\u83B7\u53D6\u6761\u4EF6\u4E3A\u5168\u90E8\u64CD\u4F5C\u9700\u8FDB\u884C\u81F3\u7EC8\u7AEF\u624D\u80FD\u83B7\u5F97\u5956\u52B1\u3002" : (language == 2) ? "" : "\u203B\u734E\u52F5\u83B7\u53D6\u6761\u4EF6\u4E3A\u5168\u90E8\u64CD\u4F5C\u9700\u8FDB\u884C\u81F3\u7EC8\u7AEF\u624D\u80FD\u83B7\u5F97\u5956\u52B1\u3002");
  }

  public static String getAppIntroTitle() {
    return ((language == 1) ? "  \u61C9\u7528\u4ECB\u7D39" : (language == 0) ? "  \u5E94\u7528\u4ECB\u7ECD" : (language == 2) ? "" : "  \u5E94\u7528\u4ECB\u7ECD");
  }

  public static String getActivityIntroTitle() {
    return ((language == 1) ? "  \u6D3B\u52D5\u4ECB\u7D39" : (language == 0) ? "  \u6D3B\u52A8\u4ECB\u7ECD" : (language == 2) ? "" : "  \u5E94\u7528\u4ECB\u7ECD");
  }

  public static String getUpdateText()
  {
    // Not language dependent: every value of language gets the same text.
    return "\u66F4\u65B0";
  }

  public static CharSequence getMoreText() {
    // Declared as CharSequence rather than String; SearchListLayout passes it straight to setText
    // on its more button.
    return ((language == 1) ? "\u66F4\u591A" : (language == 0) ? "\u66F4\u591A" : (language == 2) ? "" : "\u66F4\u591A");
  }

  public static String getNoSdCard() {
    return ((language == 1) ? "\u6C92\u6709\u68C0\u6E2C\u5230SD\u5361\uFF01" : (language == 0) ? "\u6CA1\u6709\u68C0\u6D4B\u5230SD\u5361\uFF01" : (language == 2) ? "" : "\u6CA1\u6709\u68C0\u6D4B\u5230SD\u5361\uFF01");
  }

  public static CharSequence getRewardTasks()
  {
    // Unlike most getters, language 2 is not blank here and returns the same text as language 1;
    // the help and feedback getters below do the same.
    return ((language == 1) ? "\u734E\u52F5\u4EFB\u52D9" : (language == 0) ? "\u5956\u52B1\u4EFB\u52A1" : (language == 2) ? "\u734E\u52F5\u4EFB\u52D9" : "\u5956\u52B1\u4EFB\u52A1");
  }

  public static String getHelpText()
  {
    return ((language == 1) ? "\u5E6B\u52A9\u8AAA\u660E" : (language == 0) ? "\u5E2E\u52A9\u8BF4\u660E" : (language == 2) ? "\u5E6B\u52A9\u8AAA\u660E" : "\u5E2E\u52A9\u8BF4\u660E");
  }

  public static String getFeedbackText()
  {
    return ((language == 1) ? "\u610F\u898B\u53CD\u994B" : (language == 0) ? "\u610F\u89C1\u53CD\u9988" : (language == 2) ? "\u610F\u898B\u53CD\u994B" : "\u610F\u89C1\u53CD\u9988");
  }

  private static String getStoredValue()
  {
    // Null guard so getStoredText never hands back null for languages 0, 1 or others.
    return storedValue != null ? storedValue : "";
  }
}
