/*
 * Reads a whole text file into a single string.
 */
package com.lorvatec.monitor.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class FileUtil {

    /**
     * 将文本文件中的内容读入到buffer中
     *
     * @return 读取的文件内容
     */
    public static String readFileToString(String filePath) {
        BufferedReader reader = null;
        FileReader fileReader = null;
        StringBuffer buffer = new StringBuffer();
        // Any failure, including a missing file, is swallowed and returns what was read so far, or
        // an empty string.
        try {
            fileReader = new FileReader(filePath);
            reader = new BufferedReader(fileReader, 1024);
            String line;
            // readLine drops line endings, so lines are joined with no separator; "a\nb" yields
            // "ab".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }

        return buffer.toString();
    }
}
