/*
 * Converts Chinese text to pinyin with pinyin4j, either as full toneless lowercase syllables or as
 * uppercase initials. Both methods trim the input and turn each character in the range U+4E00 to
 * U+9FA5 into its first listed reading. Every other character is copied unchanged.
 */
package com.drarorel.foodsafe.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {
    /**
     * @Description: 汉字转换为汉语拼音（全拼）
     */
    public static String toHanyuPinyin(String chineseLanguage) {
        // Null input throws here; whitespace inside the text is kept.
        char[] cl_chars = chineseLanguage.trim().toCharArray();
        String hanyupinyin = "";
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        //转换后汉字显示格式为小写
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //声调显示格式为不带声调
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);//v用v表示
        try {
            for (int i = 0; i < cl_chars.length; i++) {
                // Only the first reading is used, so a character with several readings always maps
                // to the same one. Letters, digits and punctuation are copied as they are, so
                // "中a1" gives "zhonga1".
                if (String.valueOf(cl_chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    //如果是汉字
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            cl_chars[i], defaultFormat);
                    //返回的是字符串数组，所以需要取出该数组中的值
                    hanyupinyin += temp[0];
                } else {
                    hanyupinyin += cl_chars[i];
                }
            }
            //转换时出现的问题，如果抛出BadHanyuPinyinOutputFormatCombination异常则代表后面对传入对象的设置有问题
        } catch (BadHanyuPinyinOutputFormatCombination e) {
        }
        // If the output format is rejected, the loop stops and the pinyin built so far is
        // returned.
        return hanyupinyin;
    }

    /**
     * @Description: 取出汉语拼音的首字母
     */
    public static String getFirstLetter(String chinese) {
        char[] cl_chars = chinese.trim().toCharArray();
        StringBuilder hanyupinyin = new StringBuilder();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        //转换后汉字显示格式为大写
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        //声调显示格式为不带声调
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            // An empty or all-blank string has no index 0 and gives an empty result.
            String charTemp = cl_chars.length > 0 ? String.valueOf(cl_chars[0]) : "";
            for (char cl_char : cl_chars) {
                charTemp = Character.toString(cl_char);
                // Each Chinese character contributes the first letter of its first reading, so
                // "中国A1" gives "ZGA1".
                if (charTemp.matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            cl_char, defaultFormat);
                    hanyupinyin.append(temp[0].charAt(0));
                } else {
                    hanyupinyin.append(cl_char);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
        }
        // Empty or blank input returns an empty string.
        return hanyupinyin.toString();
    }
}
