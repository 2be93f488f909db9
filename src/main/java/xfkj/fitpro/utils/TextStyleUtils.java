/*
 * Highlights numbers or substrings inside a sentence shown in a TextView by placing color and
 * absolute-size spans, plus a style span for single matches, over where they occur. Integers are
 * normalized through String.format("%d") before searching, so the search string is formatted the
 * same way the number was formatted into the text. styleTexts finds several substrings in order,
 * each search starting after the previous match. It collects one StyleRange per match and applies
 * all spans only once the positions are known.
 */
package xfkj.fitpro.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TextStyleUtils {

    /**
     * String.format uses the default locale, so the digits follow that locale's digit set, the
     * same as text produced by formatted string resources.
     */
    public static String convertString(int number) {
        return String.format("%d", number);
    }

    public static String convertString(String number) {
        // Strings that NumberUtils.isInteger rejects, such as "3.5", are returned unchanged.
        if (NumberUtils.isInteger(number)) {
            number = convertString(Integer.valueOf(number));
        }
        return number;
    }

    /**
     * 格式化文字显示
     *
     * @param tv            目标TextView
     * @param textSizeInSp  现实文字大小
     * @param textColor     显示文字颜色
     * @param text          TextView展示的文字
     * @param number        特殊显示的数字
     */
    public static void styleText(TextView tv, int textSizeInSp, int textColor, String text, int number) {
        styleText(tv, textSizeInSp, textColor, text, convertString(number), Typeface.NORMAL);
    }

    public static void styleText(TextView tv, int textSizeInSp, int textColor, String text, String index) {
        styleText(tv, textSizeInSp, textColor, text, index, Typeface.NORMAL);
    }

    public static void styleText(TextView tv, int textSizeInSp, int textColor, String text, String index,int typeface) {
        if (NumberUtils.isInteger(index)) {
            index = convertString(Integer.parseInt(index));
        }
        // For text "Walked 120 steps" and index "120", start is 7 and end is 10. A missing index
        // gives start -1, which setSpan rejects with an IndexOutOfBoundsException.
        int start = text.indexOf(index);
        int end = start + index.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        // sp2px converts here because AbsoluteSizeSpan built with one argument treats its size as
        // pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(textSizeInSp));
        StyleSpan styleSpan = new StyleSpan(typeface);
        style.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }

    public static void styleTexts(TextView tv, int textSizeInSp, int textColor, String text, int... indexs) {
        // Each int is formatted the same way convertString does, so it matches numbers embedded in
        // the text.
        String[] s = new String[indexs.length];
        for (int i = 0; i < indexs.length; i++) {
            s[i] = convertString(indexs[i]);
        }
        styleTexts(tv, textSizeInSp, textColor, text, s);
    }

    public static void styleTexts(TextView tv, int textSizeInSp, int textColor, String text, String... indexs) {
        List<StyleRange> spans = new ArrayList<>();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        for (int i = 0; i < indexs.length; i++) {
            String index = indexs[i];
            if (NumberUtils.isInteger(index)) {
                index = convertString(Integer.parseInt(index));
            }
            StyleRange range;
            // Each later search starts at the previous match's exclusive end. For "5 of 5"
            // with "5","5", the first range is 0..1 and the second search starts at 1 and finds
            // 5..6.
            if(i == 0)range = getSpan(textSizeInSp, textColor, text, index,0);
            else range = getSpan(textSizeInSp, textColor, text, index,spans.get(i-1).getEnd());
            spans.add(range);
        }
        // Unlike the single-match styleText, only size and color spans are applied here, with no
        // StyleSpan.
        for(StyleRange range : spans){
            style.setSpan(range.getSizeSpan(), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(range.getColorSpan(), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(style);
    }

    public static StyleRange getSpan(int textSizeInSp, int textColor,String text,String index,int index2){
        // index2 is the offset where searching begins; an absent substring yields -1 and an
        // invalid span range.
        int start = text.indexOf(index,index2);
        int end = start + index.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(textSizeInSp));
        StyleRange range = new StyleRange(colorSpan,sizeSpan,start,end);
        return range;
    }

    public static String getString(int strId,String number){
        // Fills the string resource's format argument with the normalized number, so it matches
        // what styleText searches for.
        return StringUtils.getString(strId,convertString(number));
    }

    /**
     * Holds the color and size spans for one match together with its range, start inclusive and
     * end exclusive.
     */
    private static class StyleRange {
        int start;
        int end;
        private ForegroundColorSpan colorSpan;
        private AbsoluteSizeSpan sizeSpan;

        public StyleRange(ForegroundColorSpan colorSpan, AbsoluteSizeSpan sizeSpan,int start,int end) {
            this.colorSpan = colorSpan;
            this.sizeSpan = sizeSpan;
            this.start = start;
            this.end = end;
        }

        public AbsoluteSizeSpan getSizeSpan() {
            return sizeSpan;
        }

        public int getEnd(){
            return end;
        }

        public ForegroundColorSpan getColorSpan() {
            return colorSpan;
        }
    }
}
