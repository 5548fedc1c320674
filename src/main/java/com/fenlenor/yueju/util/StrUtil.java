/*
 * Small string helpers for detecting tag-like text, trimming whitespace at both ends and finding
 * the nth occurrence of a character.
 */
package com.fenlenor.yueju.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtil {

    /***
     * 传入的内容是否包含HTML标签
     * @param content
     * @return
     */
    public static boolean hasScriptWord(String content){
        // Matches a < followed by at least one non-> character and then a >: "a<b>c" gives true,
        // while "a<>b" and "1 < 2" give false; null content throws.
        Pattern p = Pattern.compile("<[^>]+>");//正则
        Matcher m = p.matcher(content);//匹配目标内容
        boolean rs = m.find();//查找是否包含标签
        return rs;
    }

    /***
     * 过滤字符串起始和结尾的换行与空格
     * @param inputStr
     * @return
     */
    public static String noEnterAndSpaceAtTitleAndTailFilter(String inputStr)
    {
        String outStr = inputStr;
        boolean isTrim = true;
        while(isTrim)
        {
            // Example: " \n title \n" loses its leading and trailing whitespace and becomes
            // "title"; a null input throws.
            outStr = outStr.trim();
            isTrim = false;
            if(outStr.startsWith("\n"))
            {
                outStr = outStr.replaceFirst("\n","");
                isTrim = true;
            }
            if(outStr.endsWith("\n"))
            {
                outStr = outStr.substring(0, outStr.lastIndexOf("\n"));
                isTrim = true;
            }
        }
        return outStr;
    }

    /**
     *
     * @param string 目标字符串
     * @param s 目标字符
     * @param chatCount 第几次出现
     * @return
     */
    public static int lookindex(String string,char s,int chatCount){
        // Returns the zero-based index of the chatCount-th match: "a,b,c" with ',' and 2 gives 3,
        // and a count of zero or less, or one above the number of matches, gives -1.
        int j=0;
        for(int i=0;i<string.length();i++){
            if(s==string.charAt(i))
            {
                j++;//计数器若为chatCount表明已经找到第chatCount次出现
                if(j==chatCount)
                {
                    return i;
                }
            }
        }
        return -1;//未找到返回-1
    }

}
