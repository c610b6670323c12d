package com.selroria.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/** TextView 工具类
 * 设置字体缩进，局部字体颜色,背景颜色， 字体大小，字体图片背景
 * 字体设为粗体，斜体，粗斜体，删除线，下缝，可点击的字
 */
public class TextViewUtil {
    /**
     * U+3000 is the full-width ideographic space, so each indent step is one CJK character wide
     * rather than a narrow ASCII space.
     */
    private static final String MARK = "\u3000";

    /**以空格的方法设置字体缩进
     *缩进多少个字符
     * @param textView
     * @param indent 缩进的字符
     * @param text
     */
    public static void setIndent(TextView textView, int indent, String text){
        String str = "";
        // Zero or a negative indent adds no prefix. For example, indent 2 and "abc" give two
        // U+3000 characters followed by "abc", five characters in all.
        for (int i=0;i<indent;i++){
            str = str + MARK;
        }
        // Positions in the shown text are shifted by indent, so later span offsets must add it.
        textView.setText(str + text);
    }

    /**设置局部字体颜色
     * @param textView
     * @param text
     * @param start 开始位置
     * @param end  结束位置
     * @param color  颜色， 例如 Color.RED
     */
    public static void setPartTextColor(TextView textView, String text , int start, int end, int color){
        SpannableString spannableString = new SpannableString(text);
        // end is exclusive: start 2 and end 5 colour characters 2 to 4. The range must satisfy 0
        // <= start <= end <= text.length(), or setSpan throws. EXCLUSIVE_EXCLUSIVE keeps the span
        // from growing over text inserted at either edge.
        spannableString. setSpan( new ForegroundColorSpan(color) , start , end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces the previous content, so calling two setPart methods in a row keeps
        // only the last one's styling.
        textView.setText(spannableString);
    }

    /**设置局部字体背景
     * @param textView
     * @param text
     * @param start 开始位置
     * @param end 结束为止
     * @param color 背景颜色
     */
    public static void setPartBackgroundColor(TextView textView, String text , int start, int end, int color){
        SpannableString spannableString = new SpannableString(text);
        spannableString. setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**设置局部字体大小
     * @param textView
     * @param text
     * @param start 开始位置
     * @param end 结束位置
     * @param textSize 字体大小
     */
    public static void setPartTextSize(TextView textView, String text , int start, int end, int textSize){
        SpannableString spannableString = new SpannableString(text);
        // With the single-int constructor, textSize is in pixels, not sp or dp.
        spannableString. setSpan( new AbsoluteSizeSpan(textSize) , start , end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 以原图形式展示bitmap
     * @param context
     * @param textView
     * @param text
     * @param id 图片ID
     */
    public static void setImage(Context context , TextView textView, String text, int id){
        // This constructor draws the resource at its intrinsic size, aligned to the line bottom by
        // default.
        ImageSpan imgSpan = new ImageSpan(context, id);
        SpannableString spanString = new SpannableString(text);
        // The image covers the whole text, so none of the characters are drawn. An empty text
        // leaves nothing for the image to replace.
        spanString.setSpan(imgSpan, 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append, unlike the setPart methods, adds the image to existing content, so repeated
        // calls accumulate.
        textView.append(spanString);
    }

    /**将图片拉伸至正方形
     * @param context
     * @param textView
     * @param text
     * @param id 图片ID
     * @param side 拉伸至正方形边长为side
     */
    public static void setImage(Context context , TextView textView, String text, int id, int side){
        SpannableString spanString = new SpannableString(text);
        Drawable d = context.getResources().getDrawable(id);
        // ImageSpan sizes the image from these bounds. The aspect ratio is ignored: side 48 draws
        // 48x48 pixels.
        d.setBounds(0, 0, side, side);
        // ALIGN_BASELINE sits the image bottom on the text baseline, unlike the default of the
        // overload above.
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        spanString.setSpan(span, 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spanString);
    }

    /** 将图片按指定宽高展示
     * @param context
     * @param textView
     * @param text
     * @param id 图片ID
     * @param width  图片长
     * @param height 图片宽
     */
    public static void setImage(Context context , TextView textView, String text, int id, int width, int height){
        SpannableString spanString = new SpannableString(text);
        Drawable d = context.getResources().getDrawable(id);
        d.setBounds(0, 0, width, height);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        spanString.setSpan(span, 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spanString);
    }
    /**设置局部如：粗体、斜体、粗斜体
     * @param context
     * @param textView
     * @param text  如果只加粗了两个字 则，text也要改成前面没加粗的部分和加粗后的拼接。
     * @param start
     * @param end
     * @param typeface  Typeface.BOLD 设置为粗体，Typeface.ITALIC 设置为斜体，Typeface.BOLD_ITALIC 斜体加粗
     */
    public static void setPartTypeface(Context context, TextView textView, String text , int start, int end, int typeface){
        SpannableString spannableString = new SpannableString(text);
        // typeface must be a Typeface style constant. It is applied on top of the TextView's own
        // style.
        spannableString.setSpan( new StyleSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**设置局部加粗
     * @param context
     * @param textView
     * @param text
     * @param start
     * @param end
     */
    public static void setPartBold(Context context, TextView textView, String text , int start, int end){
        setPartTypeface(context, textView, text , start, end, Typeface.BOLD);
    }

    /**设置局部倾斜
     * @param context
     * @param textView
     * @param text
     * @param start
     * @param end
     */
    public static void setPartItalic(Context context, TextView textView, String text , int start, int end){
        setPartTypeface(context, textView, text , start, end, Typeface.ITALIC);
    }

    /**设置局部粗倾斜
     * @param context
     * @param textView
     * @param text
     * @param start
     * @param end
     */
    public static void setPartBoldAndItalic(Context context, TextView textView, String text , int start, int end){
        setPartTypeface(context, textView, text , start, end, Typeface.BOLD_ITALIC);
    }

    /**设置删除线
     * @param context
     * @param textView
     * @param text
     * @param start
     * @param end
     */
    public static void setPartStrikethrough(Context context, TextView textView, String text , int start, int end){
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//删除线
        textView.setText(spannableString);
    }

    /**设置下划线
     * @param context
     * @param textView
     * @param text
     * @param start
     * @param end
     */
    public static void setPartUnderLine(Context context, TextView textView, String text , int start, int end){
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan( new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//下缝线，下划线
        textView.setText(spannableString);
    }

    /**设置Textview文本分段点击
     * @param context
     * @param str
     * @param start
     * @param end
     * @param color
     * @param clickableSpan
     * @return
     */
    public static SpannableString getClickableSpan(Context context , String str, int start, int end, int color, ClickableSpan clickableSpan) {
        // The result is only returned, not set on a TextView. Clicks fire only if the TextView
        // uses LinkMovementMethod.
        SpannableString spanableInfo = new SpannableString(str);
        spanableInfo.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // color is a colour resource id, not an ARGB value as in setPartTextColor.
        spanableInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        return spanableInfo;
    }
}
