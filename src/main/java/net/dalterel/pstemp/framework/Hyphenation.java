/*
 * Inserts line breaks into a string so it wraps within a pixel width while keeping Japanese
 * line-breaking rules. Characters in the front list may not start a line, and those in the back
 * list may not end one. Punctuation either moves down with the previous character or, when
 * isPunctuationToEnd is set, stays at the end of the line. Widths come from the TextView's paint,
 * so the breaks match how that view draws text.
 */
package net.dalterel.pstemp.framework;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.Arrays;

/**
 * 禁則処理
 *
 */
public class Hyphenation {

	private static final char NEWLINE_CHARA = '\n';
	private static final char[] HYP_JPN_FRONT = {
        ')', '）', ']', '｝', '〉', '》', '」', '』', '】', '〟',
        '’', '”', '≫', 'ー', 'ァ', 'ィ', 'ゥ', 'ェ', 'ォ', 'ッ',
        'ャ', 'ュ', 'ョ', 'ヮ', 'ヵ', 'ヶ', 'ぁ', 'ぃ', 'ぅ', 'ぇ',
        'ぉ', 'っ', 'ゃ', 'ゅ', 'ょ', '−', '-', '〜', '?', '？',
        '!', '！', '･', '・', '‥', '…', ':', ';', '：', '；'
      };
	private static final char[] HYP_JPN_FRONT_PUNCTUATION = {'。', '.', '、', ','};
    private static final char[] HYP_JPN_BACK = {
        '(', '（', '[', '｛', '〈', '《', '「', '『', '【', '〝',
        '‘', '“', '≪'
      };
    /**
     * Static, so the setting applies to every later call from any screen.
     */
    private static boolean isPunctuationToEnd = false;

    // binarySearchで探すためにソートしておく
    static {
        // binarySearch gives undefined results on unsorted arrays, so this must run before the
        // first lookup.
        Arrays.sort(HYP_JPN_FRONT);
        Arrays.sort(HYP_JPN_FRONT_PUNCTUATION);
        Arrays.sort(HYP_JPN_BACK);
    }

    /**
     * 句読点を行末にするかどうかの指定
     * @param val
     */
    public static void setIsPunctuationToEnd(boolean val){
        isPunctuationToEnd = val;
    }

    /**
     * 日本語用禁則処理
     */
    public static CharSequence japaneseHyphenation(String str, TextView view){
        // getWidth returns 0 before the view is laid out, and then every character would overflow.
        int lineWidth = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        return japaneseHyphenation(str, view, lineWidth);
    }
    public static CharSequence japaneseHyphenation(String str, TextView view, int lineWidth){
        TextPaint paint = view.getPaint();
        SpannableStringBuilder result = new SpannableStringBuilder();

        int pos = 0;
        for (int i = 0; i < str.length(); i ++){
          boolean isHit = false;
          // 追加された文字を含めた文字列
          String tmp = str.substring(pos, i + 1);
          char c = str.charAt(i);
          if (c == NEWLINE_CHARA) {
            result.append(str.substring(pos, i));
            result.append("\n");
            pos = i + 1;

          } else if (Layout.getDesiredWidth(tmp, paint) > lineWidth) {
            // When the text from pos through i overflows and c may not start a line, i steps back
            // one place. The break then goes before the previous character, which carries c to the
            // next line.
            if (Arrays.binarySearch(HYP_JPN_FRONT, c) >= 0) {
              isHit = true;
              i--;
            }
            // With the punctuation setting off, "あいう。" overflowing at "。" is broken so that "う。"
            // begins the next line.
            if (!isPunctuationToEnd && !isHit && Arrays.binarySearch(HYP_JPN_FRONT_PUNCTUATION, c) >= 0) {
              isHit = true;
              i--;
            }
            if (!isHit && i > 0) {
              char checkC = str.charAt(i - 1);
              // An opening bracket just before the overflowing character would end the line, so it
              // moves down as well.
              if (Arrays.binarySearch(HYP_JPN_BACK, checkC) >= 0) {
                isHit = true;
                i--;
              }
            }
            boolean isP = false;
            // With punctuation allowed at the end, the overflowing mark stays on the current line
            // even though it exceeds the width.
            if (isPunctuationToEnd && !isHit) {
              if (Arrays.binarySearch(HYP_JPN_FRONT_PUNCTUATION, c) >= 0) {
                isP = true;
              } else {
                isP = false;
              }
            }

            result.append(str.substring(pos, i + (isP ? 1 : 0)));
            result.append("\n");
            pos = i + (isP ? 1 : 0);
            // Skips a newline right after the inserted break, so the text's own line break adds no
            // empty line.
            if (pos < str.length() && str.charAt(pos) == NEWLINE_CHARA) {
              i++;
              pos++;
            }
          }
        }

        // Appends whatever remains after the last break.
        if (str.substring(pos).length() > 0) {
          result.append(str.substring(pos));
        }

        return result;
    }

    /**
     * 日本語用禁則処理（文字数引数あり
     */
    public static CharSequence japaneseHyphenationInCharacters(String str, TextView view, int textLineLength){
        TextPaint paint = view.getPaint();
        // Uses the width of one "あ" times the character count, truncated after multiplying.
        int screenWidth = (int) (Layout.getDesiredWidth("あ", paint) * textLineLength);
        // For example, if "あ" measures 24.5 px and textLineLength is 10, the text wraps at 245 px
        // whatever the view's own width.
        return japaneseHyphenation(str, view, screenWidth);
    }
}
