/*
 * Turns a Uri into a local file path by several routes. getFilePath first asks
 * getPathFromProvider, which finds the installed provider owning the Uri's authority and, if that
 * provider is a FileProvider, maps the Uri back to its File through FileProvider's private path
 * strategy by reflection; failing that it decodes the Uri's own path. getFileFromUri takes a
 * different route for content Uris. It reads them through the content resolver and uses the
 * provider's data column when present, otherwise copying the content into the external cache under
 * its display name. Most failures end in a null path rather than an exception.
 */
package com.telrovex.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 文件处理工具类
 */

public class FileUtils2 {
    /**
     * Copies the stream into the external cache directory and returns the new file, or null for a
     * null stream. The caller owns and closes the input stream.
     */
    private static File writeStreamToCache(Context context, InputStream stream, String fileName) throws IOException {

        if (stream == null) {
            return null;
        }

        final int bufSize = 1024 * 8;
        byte[] buffer = new byte[bufSize];
        File cacheDir = context.getExternalCacheDir();
        // Only the last path segment of fileName is kept, so "docs/report.pdf" becomes
        // "report.pdf" inside the cache directory.
        File cacheFile = new File(cacheDir, new File(fileName).getName());
        // Rejects a name that still resolves outside the cache directory: ".." keeps its name,
        // resolves to the cache directory's parent, fails the prefix test and raises IOException.
        // The check is skipped when there is no external cache directory.
        if (cacheDir != null && !cacheFile.getCanonicalPath()
                .startsWith(cacheDir.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        // An existing file of the same name is deleted first, so a later copy replaces an earlier
        // one.
        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        OutputStream output = new FileOutputStream(cacheFile);
        int count;
        while ((count = stream.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        output.flush();
        try {
            output.close();
        } catch (IOException e) {

            e.printStackTrace();
        }

        return cacheFile;
    }

    /**
     * 通过Provider获取文件或文件夹路径
     *
     * @param uri 文件路径
     */
    private static String getPathFromProvider(Context context, Uri uri) {
        // GET_PROVIDERS fills each PackageInfo.providers so authorities can be compared; a package
        // without providers has a null array.
        List<PackageInfo> packInfoList = context
                .getPackageManager().getInstalledPackages(
                        PackageManager.GET_PROVIDERS);
        String path = null;
        if (packInfoList != null) {
            String targetProviderName = FileProvider.class.getName();
            for (PackageInfo packageInfo : packInfoList) {
                ProviderInfo[] providerInfos = packageInfo.providers;
                if (providerInfos != null) {
                    for (ProviderInfo providerInfo : providerInfos)
                        if (uri.getAuthority().equals(providerInfo.authority)) {
                            // Only a provider whose class is FileProvider can be resolved this
                            // way; for any other owner the path stays null.
                            if (providerInfo.name.equalsIgnoreCase(targetProviderName)) {
                                // 通过反射调用FileProvider内部的PathStrategy解析出文件

                                try {
                                    Method method = FileProvider.class.getDeclaredMethod(
                                            "getPathStrategy",
                                            Context.class,
                                            String.class);
                                    method.setAccessible(true);
                                    // getPathStrategy is static, hence the null receiver; it
                                    // returns the strategy for this authority.
                                    Object pathStrategy = method.invoke(null, context, uri.getAuthority());
                                    if (pathStrategy != null) {
                                        // PathStrategy is a nested type of FileProvider, so it is
                                        // loaded by its binary name with a dollar sign.
                                        Class<?> pathStrategyClass = Class.forName(FileProvider.class.getName() + "$PathStrategy");
                                        Method method2 = pathStrategyClass.getDeclaredMethod("getFileForUri", Uri.class);
                                        method2.setAccessible(true);
                                        Object file = method2.invoke(pathStrategy, uri);
                                        if (file instanceof File) {
                                            path = ((File) file).getAbsolutePath();
                                        }
                                    }
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Authorities are unique on the device, so the provider loop stops at
                            // the first match whatever its class; the package loop goes on.
                            break;
                        }
                }
            }
        }
        return path;
    }

    /**
     * 通过读取数据库获取文件或文件夹路径
     *
     * @param uri 文件路径
     */
    private static String getPathFromCursor(Context context, Uri uri) {
        if (uri == null)
            return null;
        String path = null;
        // DATA is the media store's file-path column; DISPLAY_NAME is also requested so the
        // content can be copied when no path is given.
        String[] projection = {MediaStore.Files.FileColumns.DATA, OpenableColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                // getColumnIndex gives -1 when the provider returned no DATA column; then the
                // first row's display name names the cache copy. Only the first row is read.
                if (columnIndex > -1) {
                    path = cursor.getString(columnIndex);
                } else {
                    String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    path = copyUriToCache(context, uri, displayName);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 复制文件到应用程序缓存目录
     *
     * @param uri 文件路径
     */
    private static String copyUriToCache(Context context, Uri uri, String fileName) {
        String authority = uri.getAuthority();
        String path = null;
        // A Uri without an authority is not copied and yields null.
        if (authority != null) {
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(uri);
                File file = writeStreamToCache(context, stream, fileName);
                path = file.getPath();
            } catch (Exception e) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return path;
    }

    public static String getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        // Content Uris go through the content resolver; any other scheme, such as file, is read as
        // a filesystem path from the Uri's path part.
        switch (scheme) {
            case ContentResolver.SCHEME_CONTENT:
                return getPathFromCursor(context, uri);
            default:
                return new File(uri.getPath()).getAbsolutePath();
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            // Unlike getFileFromUri, null input here yields an empty string rather than null.
            return "";
        }
        String path = getPathFromProvider(context, uri);

        // 解码Encoded文件
        if (TextUtils.isEmpty(path)) {
            // The fallback only decodes percent escapes, e.g. "/files/My%20Doc.pdf" becomes
            // "/files/My Doc.pdf"; the result is not checked against the filesystem.
            path = Uri.decode(uri.getEncodedPath());
        }

        return path;
    }

}
