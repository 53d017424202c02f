/*
 * Reads files bundled in the app's assets. One method looks up a single key in a properties file,
 * and two read a whole text file with the line breaks removed. Every method catches any exception
 * and returns a default value or an empty string instead of throwing.
 */
package com.telrovex.app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class AssetUtils {
    /**
     * The default is returned only when opening or parsing fails; a file that loads but lacks the
     * key gives null from getProperty.
     */
    public static String getConfig(Context context, String file, String key, String defaultV) {
        InputStream in = null;
        try {
            AssetManager assetManager = context.getAssets();
            in = assetManager.open(file);
            Properties p = new Properties();
            p.load(in);
            return p.getProperty(key);
        } catch (Exception e) {
            return defaultV;
        } finally {
            // The stream is closed on every path, including after a successful return, and an
            // error while closing is ignored.
            if (in != null) try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the platform default charset and joins lines with nothing between them, so "a\nb"
     * becomes "ab"; any failure prints the stack trace and yields "".
     */
    public static String getFromAssets(Context context, String fileName) {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return Result;
    }



    /**
     * Same joining as getFromAssets but decodes with the named charset; an unknown charset name
     * throws inside the try and so yields defaultV.
     */
    public static String getTextFromFile(Context context, String file, String charsetName, String defaultV) {
        InputStream in = null;
        try {
            AssetManager assetManager = context.getAssets();
            in = assetManager.open(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, charsetName));

            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            return defaultV;
        } finally {
            if (in != null) try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

}
