/*
 * String helpers for a printing app: parsing and validating numbers, filtering what users type
 * into EditText fields, and translating three Chinese machine-type names. regex underlies the
 * intValidate, floatStringValidate, cValidate and numberValidate checks. numberValidate gates the
 * getS2I, getS2I2 and getS2F parsers, and etFilter chains these checks to clamp typed values
 * between a minimum and a maximum. getLocalizedSeriesName picks a language code and hands the text
 * to one of the convertTo methods. The one shared field is the application instance, which
 * readAsset uses to open an asset.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.view.XEditText;

import h.k.c.log.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {
    /**
     * Read once when the class loads; readAsset reaches the asset manager through it.
     */
    private static PrintApplication application = PrintApplication.getInstance();

    /**
     * 转义字符串中的JSON特殊字符，其他字符原样保留
     */
    public static String JsonFormat(String jsonStr) {
        // Backslash, slash, quote and the five listed control characters become two-character
        // escapes; everything else is copied as is, so a"b becomes a\"b.
        StringBuffer jsonForMatStr = new StringBuffer();
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            switch (c) {
                case '\\':
                    jsonForMatStr.append("\\\\");
                    break;
                case '/':
                    jsonForMatStr.append("\\/");
                    break;
                case '\f':
                    jsonForMatStr.append("\\f");
                    break;
                case '\n':
                    jsonForMatStr.append("\\n");
                    break;
                case '\r':
                    jsonForMatStr.append("\\r");
                    break;
                case '\b':
                    jsonForMatStr.append("\\b");
                    break;
                case '\t':
                    jsonForMatStr.append("\\t");
                    break;
                case '\"':
                    jsonForMatStr.append("\\\"");
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }
        }
        return jsonForMatStr.toString();
    }


    /**
     * 判断一个字符串是否全由数字组成
     *
     * @param str 验证的字符串
     * @return 是否全由数字组成
     */
    private static boolean isNumeric(String str) {
        // Only unsigned digit runs match, so "-5" and "" are rejected here and addValues throws
        // for them.
        String regex = "\\d+";
        return str.matches(regex);
    }


    // 添加EditText焦点变化监听器
    public static void addFocusChangeListener(EditText editText, String defaultValue) {
        // setOnFocusChangeListener keeps a single listener, so this replaces any focus listener
        // already set on the field.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {  // 失去焦点时
                    // Whitespace-only text is trimmed to empty and also gets the default.
                    String currentText = editText.getText().toString().trim();
                    // 文本为空时填充默认值
                    if (TextUtils.isEmpty(currentText)) {
                        editText.setText(defaultValue);
                    }
                }
            }
        });
    }


    /**
     * 根据指定的加法运算，返回新的值字符串。
     *
     * @param step            加数（每次递增的值）
     * @param startValue 起始值字符串（可能是数字或单个字母）
     * @return 计算后的字符串
     * @throws IllegalArgumentException 如果起始值不合法或超出范围
     */
    public static String addValues(int step, String startValue) {
        // A digit string is parsed and the step added, so ("12", 3) gives "15"; a single letter is
        // shifted by code point instead.
        if (isNumeric(startValue)) {
            // 处理数字的情况
            int numberValue = Integer.parseInt(startValue);
            return String.valueOf(numberValue + step);
        } else if (isSingleLetter(startValue)) {
            // 处理单个字母的情况
            char letterValue = startValue.charAt(0);
            // The letter is moved by raw char arithmetic: 'a' + 2 gives 'c', while 'z' + 1 gives
            // '{', which is not a letter, so the method throws.
            char newLetterValue = (char) (letterValue + step);

            // 检查新字符是否仍为字母
            if (Character.isLetter(newLetterValue)) {
                return String.valueOf(newLetterValue);
            } else {
                throw new IllegalArgumentException("运算结果超出字母范围");
            }
        } else {
            throw new IllegalArgumentException("起始值必须是数字或单个字母");
        }
    }

    /**
     * 判断一个字符串是否是单个字母
     *
     * @param str 验证的字符串
     * @return 是否是单个字母
     */
    private static boolean isSingleLetter(String str) {
        return str.length() == 1 && Character.isLetter(str.charAt(0));
    }

    public static <T> String beanToString(T obj) {
        String beanKey;
        // obj must not be null, since getClass would throw before any branch runs.
        Class<?> clazz = obj.getClass();

        if (clazz == int.class || clazz == Integer.class) {
            beanKey = "" + obj;
        } else if (clazz == String.class) {
            beanKey = (String) obj;
        } else if (clazz == long.class || clazz == Long.class) {
            beanKey = "" + obj;
        } else {
            // Any type not matched above, including Boolean or Double, is serialized to JSON by
            // fastjson.
            beanKey = JSON.toJSONString(obj);
        }
        return beanKey;
    }

    /**
     * 辅助方法：标准化比较值的格式
     * 数字补零到3位，字母统一转为小写
     */
    private static String normalizeValue(String value) {
        // Numbers are padded so they compare correctly as strings: "7" becomes "007" and "12"
        // becomes "012". Values longer than three digits are left unpadded.
        if (value.matches("\\d+")) {
            // 数字：补零到3位
            return String.format("%03d", Integer.parseInt(value));
        } else if (value.matches("[A-Za-z]")) {
            // 字母：统一转为小写
            return value.toLowerCase();
        } else {
            throw new IllegalArgumentException("不支持的值格式：" + value);
        }
    }

    public static boolean cValidate(String str) {
        // The character class covers the same characters as numberValidate, just listed in a
        // different order.
        String regEx = "^[\\d-.]+$"; // 匹配数字、减号和小数点
        return regex(regEx, str);
    }

    public static int convertDdstep(String ddstep) {
        if (TextUtils.isEmpty(ddstep)) {
            return 0;
        }
        int parsed;
        try {
            parsed = Integer.parseInt(ddstep);
            // The value is clamped to 0..999: "1000" gives 999, "-5" gives 0, and non-numeric text
            // such as "abc" gives 0 through the catch.
            parsed = Math.max(parsed, 0);
            parsed = Math.min(parsed, 999);
        } catch (NumberFormatException e) {
            parsed = 0;
        }

        return parsed;
    }

    public static String convertToArabic(String media) {
        // The switch compares strings with equals, so a null media throws a NullPointerException;
        // any name not listed is returned unchanged.
        switch (media) {
            case "线号机":
                return "جهاز تسمية الأسلاك";
            case "宽幅机":
                return "آلة عريضة";
            case "便携标签机":
                return "طابعة ملصقات محمولة";
            default:
                return media;
        }
    }

    public static String convertToEnglish(String media) {
        switch (media) {
            case "线号机":
                return "Wire Marker";
            case "宽幅机":
                return "Wide-format Machine";
            case "便携标签机":
                return "Portable Label Printer";
            default:
                return media;
        }
    }

    public static String convertToKorean(String media) {
        switch (media) {
            case "线号机":
                return "선 번호 기계"; // Wire number machine
            case "宽幅机":
                return "광폭 기계"; // Wide format machine
            case "便携标签机":
                return "휴대용 라벨 프린터"; // Portable label printer
            default:
                return media;
        }
    }

    public static String convertToRussian(String media) {
        switch (media) {
            case "线号机":
                return "Маркировочная машинка для проводов";
            case "宽幅机":
                return "Широкоформатная машина";
            case "便携标签机":
                return "Переносной этикеточный принтер";
            default:
                return media;
        }
    }

    public static void etFilter(EditText editText, int min, int max) {
        // The watcher fires after each edit, normalizes the text and writes it back, keeping the
        // value within [min, max].
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strContent = editText.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(strContent)) {
                        // The text is already trimmed at this point, so this second trim has no
                        // further effect.
                        String input = strContent.trim();

                        // Convert full-width minus signs to regular minus sign
                        if (input.startsWith("－")) {
                            // A leading full-width minus is turned into an ASCII minus, so later
                            // checks and parsing treat it as a sign.
                            input = input.replace("－", "-");
                        }
                        if (input.startsWith(".")) {
                            // Every dot is removed, not just the leading one, so ".5" becomes "5".
                            input = input.replace(".", "");
                        }
                        if (input.equals("-10."))
                            input = "-10";
                        // A lone minus is kept as is, so the user can go on typing a negative
                        // number.
                        if (input.equals("-")){

                        }
                        else if (intValidate(input)) {
                            int value = Integer.valueOf(input);
                            if (value > max) {
                                value = max;
                            } else if (value < min) {
                                value = min;
                            }
                            input = (value + "");
                        } else if (floatStringValidate(input)) {
                            // When the value parses to 0, as with "0.0", the text is kept, so the
                            // user can go on to type "0.05". Other values are rewritten in Float
                            // form, so "1.50" becomes "1.5".
                            float value = getS2F(input, false);
                            if (value > max) {
                                // Clamped values are written in float form, so with a max of 10,
                                // "12.5" becomes "10.0".
                                input = ((float) max + "");
                            } else if (value < min) {
                                input = ((float) min + "");
                            } else if (value != 0) {
                                input = (value + "");
                            }
                        } else if (cValidate(input)) {
                            // Each ".." is collapsed to one dot, so "1..5" becomes "1.5".
                            if (input.contains("..")) {
                                input = input.replace("..", ".");
                            } else if (input.contains("...")) {
                                input = input.replace("...", ".");
                            } else if (input.contains("....")) {
                                input = input.replace("....", ".");
                            }
                        } else {
                            // 非法输入清空
                            input = "";
                        }
                        // The watcher is detached while setText runs, because setText would call
                        // afterTextChanged again and loop forever; it is reattached after the
                        // cursor moves to the end.
                        editText.removeTextChangedListener(this);
                        editText.setText(input);
                        editText.setSelection(input.length());
                        editText.addTextChangedListener(this);
                    }
                } catch (Exception e) {
                    Logger2.error("etw", "e:" + e);
                }
            }
        });
    }

    public static void etFilter2(XEditText editText, Context context) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the index of the character just before the cursor, which is usually the
                // one just typed. Index 0 fails the position > 0 test, so a character typed at the
                // very start is never checked.
                int position = editText.getSelectionStart() - 1;
                if (position > 0) {
                    char[] chtest = {s.charAt(position)};
                    if (isEmojiCharacter(chtest[0])) {
                        // Only this one char is deleted, and a toast explains that emoji are not
                        // supported.
                        editText.getText().delete(position, position + 1);
                        TubeToast.show(context.getString(R.string.not_support_emoji));
                    }
                }
            }
        });
    }

    public static boolean floatStringValidate(String str) {
        // Signed integers and numbers with one fractional part pass; "-3.5" and "12" both match.
        String regEx = "^[-0-9]+(.[0-9]+)?$"; // 匹配整数或小数，可带减号
        return regex(regEx, str);
    }


    /**
     * 根据语言环境获取本地化的文本。
     * <p>
     * 本方法支持将中文文本转换为指定语言的文本。如果指定语言不支持或未找到匹配的翻译，
     * 返回原文本。当传入空字符串时，方法会自动获取当前系统语言作为默认语言，系统语言不支持时使用英文。
     *
     * @param text     中文文本，需要转换为本地化文本。
     * @param language 目标语言代码，支持的语言代码有："en", "ko", "ru", "ar", "zh"。传入空字符串时，自动获取当前系统语言。
     * @return 根据语言代码转换后的本地化文本。如果语言代码不支持或未找到对应的翻译，返回原中文文本。
     */
    public static String getLocalizedSeriesName(String text, String language) {
        String[] languages = {"en", "ko", "ru", "ar", "zh"};
        // An empty code means the system locale is used. Its language must be in the list above,
        // and Traditional Chinese regions are then forced to English, so zh_TW turns "线号机" into
        // "Wire Marker".
        if (language.isEmpty()) {
            String systemLanguage = Locale.getDefault().getLanguage(); //获取系统当前语言
            String country = Locale.getDefault().getCountry(); // "CN", "TW", "HK", "MO"等
            boolean isSupported = false;
            for (int i = 0; i < 5; i++) {
                if (languages[i].equals(systemLanguage)) {
                    isSupported = true;
                    continue;
                }
            }
            if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                isSupported = false;
            }
            if (!isSupported)
                systemLanguage = "en";
            language = systemLanguage;
        }

        // Explicit codes outside the list, such as "fr", fall to the default branch and the text
        // comes back unchanged; "zh" also returns it unchanged.
        switch (language) {
            case "en":
                text = convertToEnglish(text);
                break;
            case "ko":
                text = convertToKorean(text);
                break;
            case "ru":
                text = convertToRussian(text);
                break;
            case "ar":
                text = convertToArabic(text);
                break;
            case "zh":
                break;
            default:
        }
        return text;
    }


    public static boolean isGreaterOrEqual(String startingValue, String valueToCompare) {
        if (startingValue == null || valueToCompare == null) {
            throw new IllegalArgumentException("输入值不能为 null");
        }

        // 标准化比较值，使其格式一致
        startingValue = normalizeValue(startingValue);
        valueToCompare = normalizeValue(valueToCompare);

        // Padded digits sort before lowercase letters, so any letter counts as greater than or
        // equal to any number. "12" compared against a start of "7" is "012" against "007", which
        // gives true.
        return valueToCompare.compareTo(startingValue) >= 0;
    }

    public static boolean intValidate(String str) {
        // Minus signs are accepted anywhere, so "1-2" passes as well as "-12".
        String regEx = "^[\\d-]+$"; // 匹配数字和减号
        return regex(regEx, str);
    }

    /**
     * 判断字符是否不属于常规文本字符（视为表情）
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // True for control characters other than NUL, tab, LF and CR, and for chars in D800–DFFF.
        // Those are the surrogate halves that encode emoji above the BMP in a Java string. It is
        // also true for FFFE and FFFF.
        return codePoint != '\0' && codePoint != '\t' && codePoint != '\n' && codePoint != '\r'
                && (codePoint < ' ' || codePoint > '\ud7ff')
                && (codePoint < '\ue000' || codePoint > '\ufffd')
                && (codePoint < 65536 || codePoint > 1114111);
    }

    public static boolean isEnglish(String str) {
        // The * quantifier means an empty string also returns true.
        return str.matches("^[a-zA-Z]*");
    }

    public static boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // An optional fraction is accepted, so "-3.5" returns true even though it is not a whole
        // number.
        String regex = "-?[0-9]+(\\.[0-9]+)?";
        return str.matches(regex);
    }

    /**
     * 判断字符串是否为数字或者-数字
     */
    public static boolean numberValidate(String str) {
        // Only the character set is checked, not its order, so "1.2.3" and "--" pass; getS2I turns
        // unparsable input like that into 0.
        String regEx = "^[\\d.-]+$"; // 匹配数字、小数点和减号
        return regex(regEx, str);
    }

    public static byte[] readAsset() {
        // The buffer is 300 KB and is filled by a single read call, with any bytes not read left
        // as zero. It is returned whether or not the read succeeds.
        byte[] buffer = new byte[1024 * 300];
        try {
            InputStream is = application.getResources().getAssets().open("test.bytes");
            is.read(buffer);
            // The bytes are decoded with the platform charset, only so that they can be logged.
            String result = new String(buffer);
            Logger2.info("print", "result:" + result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * The first argument is the pattern and the second is the text. The whole text must match, and
     * an invalid pattern is logged and gives false.
     */
    public static boolean regex(String str, String interString) {
        boolean res = false;
        try {
            // 编译正则表达式
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(interString);
            res = m.matches();
        } catch (Exception e) {
            Logger2.error("StringUtils", "regex e:" + e);
        }
        return res;
    }

    public static String replaceNewlineCharacter(String content) {
        if (TextUtils.isEmpty(content)) return "";
        //按换行符拆分，保留末尾的空串
        String[] split = content.split("\\r\\n|\\r|\\n", -1);
        if (split.length > 1) {
            //每段后拼接一个空格
            StringBuilder sb = new StringBuilder();
            // A space follows every piece, the last one included, so "a\nb" becomes "a b "; text
            // with no line break is returned unchanged.
            for (String value : split) {
                sb.append(value).append(" ");
            }
            content = sb.toString();
        }
        return content;
    }

    public static boolean textContainsKhmer(String text) {
        for (char c : text.toCharArray()) {
            // Each char is checked separately, and the first one in the Khmer block ends the scan
            // with true.
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (block == Character.UnicodeBlock.KHMER) {
                return true;
            }
        }
        return false;
    }



    public static int getS2I(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        boolean isNegative = false;
        // Spaces are stripped before validation, so "1 2" parses as 12.
        value = value.replaceAll(" ", "");
        if (TextUtils.isEmpty(value) || !numberValidate(value)) {
            value = "0";
        }
        // A minus anywhere marks the result negative, and all minus signs are removed before
        // parsing.
        if (value.contains("-")) {
            isNegative = true;
            value = value.replaceAll("-", "");
        }
        // Parsing through Float keeps decimal input working: "3.7" gives 3 because intValue
        // truncates toward zero. Input like "1.2.3", which numberValidate lets through, cannot be
        // parsed here and gives 0.
        int convertedValue;
        try {
            convertedValue = Float.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            convertedValue = 0;
        }
        return isNegative ? -convertedValue : convertedValue;
    }
    public static int getS2I2(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        boolean isNegative = false;
        value = value.replaceAll(" ", "");
        if (TextUtils.isEmpty(value) || !numberValidate(value)) {
            // Invalid input falls back to 1 here, not 0. There is no catch, so text that passes
            // numberValidate but not Float parsing, such as "1.2.3", throws NumberFormatException.
            value = "1";
        }
        if (value.contains("-")) {
            isNegative = true;
            value = value.replaceAll("-", "");
        }
        int convertedValue = Float.valueOf(value).intValue();
        return isNegative ? -convertedValue : convertedValue;
    }
    public static float getS2F(String value, boolean isCoordinate) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        boolean isNegative = false;
        value = value.replaceAll(" ", "");
        if (TextUtils.isEmpty(value) || !numberValidate(value)) {
            value = "0";
        }
        if (value.contains("-")) {
            isNegative = true;
            value = value.replaceAll("-", "");
        }
        float convertedValue = Float.valueOf(value);
        // When isCoordinate is true the sign is dropped and the magnitude returned: "-3.5" gives
        // 3.5. There is no catch here, so unparsable input such as "1.2.3" throws
        // NumberFormatException.
        if (!isCoordinate && isNegative) {
            convertedValue = -convertedValue;
        }
        return convertedValue;
    }
}
