/*
 * Rounds a double to two decimal places by formatting it as text and parsing that text back.
 */
package com.selroria.tools.statusbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DataUtils {
    /**
     * 保留两位小数
     *
     * @param value
     * @return
     */
    public static double getTwoDecimal(double value) {
        // 固定使用 '.' 作为小数点，保证结果可被 Double.valueOf 解析
        DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // For example, 3.14159 formats as "3.14", and 0.5 formats as ".50", which Double.valueOf
        // still reads as 0.5.
        return Double.valueOf(dFormat.format(value));
    }
}
