/*
 * Stores template strings as Java-serialized String objects in ".config" files under the app's
 * internal files directory. Each printer series has its own folders, "TemplateCache<id>" and
 * "TemplateCacheHistory<id>", and a shared folder without a number acts as a fallback. Single
 * reads try the series folder first and then the shared one. List reads merge both, except for
 * series 6, 7 and 15. Saving to history drops an earlier file with the same "base64" field, and
 * deleteOldestTemplateHistory trims files by modification time. The series id is read from
 * PrinterPreferences on every call, so changing the series changes the folders used.
 */
package com.telrovex.app.util;

import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.db.PrinterDatabase;

import h.k.c.log.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 
 * 模板的缓存
 * 
 */
public class TemplateCache {

	/**
	 * Resolved once when the class loads, so PrintApplication.getInstance() must already return
	 * the application at that point.
	 */
	static File baseDir = PrintApplication.getInstance().getFilesDir();

	/**
	 * Each file holds a single serialized object. A file that cannot be read is logged and
	 * skipped, so the list can be shorter than the number of files, and a null object becomes
	 * "null".
	 */
	private static List<String> readAllCacheFiles(File f) {
		List<String> datas = new ArrayList<>();
		if (f.exists()) {
			for (File file : f.listFiles()) {
				try {
					FileInputStream fis = new FileInputStream(file);
					ObjectInputStream ois = new ObjectInputStream(fis);
					Object data = ois.readObject();
					ois.close();
					datas.add(String.valueOf(data));
				} catch (Exception e) {
					e.printStackTrace();
					Logger2.e("TemplateCache", "获取数据异常" + e.toString());
				}
			}
		}
		return datas;
	}


	/**
	 * Returns null for a missing or unreadable file; callers treat null as "not found" and try the
	 * next location.
	 */
	private static String readCacheFile(File f) {
		if (f.exists()) {
			try {
				FileInputStream fis = new FileInputStream(f);
				ObjectInputStream ois = new ObjectInputStream(fis);
				Object data = ois.readObject();
				ois.close();
				return String.valueOf(data);
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.e("TemplateCache", "获取数据异常" + e.toString());
			}
		}
		return null;
	}

	/**
	 * 
	 * 保存模板
	 * 
	 */
	public static boolean saveTemplate(String template, String filename) {
		Logger2.e("TemplateCache", "开始缓存数据到本地");

		// The series id is appended with no separator; series 3 gives
		// "<filesDir>/TemplateCache3/".
		File f = new File(baseDir + "/TemplateCache" + PrinterPreferences.getSeriesId() + "/");
		if (!f.exists())
			f.mkdirs();
		File file = new File(baseDir + "/TemplateCache" + PrinterPreferences.getSeriesId() + "/" + filename + ".config");
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			// Append mode is off, so saving under an existing filename replaces its contents.
			FileOutputStream fos = new FileOutputStream(file, false);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(template);
			oos.flush();
			oos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger2.e("TemplateCache", "缓存数据异常" + e.toString());
		}
		return false;
	}

	public static boolean saveTemplateHistory(String template, String filename) {
		Logger2.e("TemplateCache", "开始缓存数据到本地");

		File f = new File(baseDir + "/TemplateCacheHistory" + PrinterPreferences.getSeriesId() + "/");
		if (!f.exists())
			f.mkdirs();

		// Before writing, existing history files are read and their "base64" field is compared
		// with the new template's. The first match is deleted and the scan stops. optString
		// returns "" for a missing key, so two templates that both lack "base64" count as a match.
		// A file that fails to read or parse is skipped.
		File[] files = f.listFiles();
		if (files != null) {
			for (File file : files) {
				try {
					// 读取已缓存的模板内容
					FileInputStream fis = new FileInputStream(file);
					ObjectInputStream ois = new ObjectInputStream(fis);
					String templateContent = (String) ois.readObject();
					ois.close();

					// 提取 base64 字段
					JSONObject json1 = new JSONObject(templateContent);
					JSONObject json2 = new JSONObject(template);
					String existingBase64 = json1.optString("base64");
					String currentBase64 = json2.optString("base64");
					// 如果找到相同的 Base64 数据
					if (existingBase64.equals(currentBase64)) {
						Logger2.e("TemplateCache", "找到相同 base64 模板文件，删除旧文件：" + file.getName());
						file.delete();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger2.e("TemplateCache", "读取文件出错：" + e.toString());
				}
			}
		}

		// The new entry is written only after the duplicate check, so a matching file is gone
		// before the new one is created.
		File file = new File(baseDir + "/TemplateCacheHistory" + PrinterPreferences.getSeriesId() + "/" + filename + ".config");
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file, false); // 使用替换文件的方式写入
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(template);
			oos.flush();
			oos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger2.e("TemplateCache", "缓存数据异常" + e.toString());
		}
		return false;
	}

	/**
	 * Unlike getTemplateData, this returns the raw deserialized object and looks only in the
	 * current series folder, with no shared fallback.
	 */
	public static Object loadTemplate(String filename) {
		File file = new File(baseDir + "/TemplateCache" + PrinterPreferences.getSeriesId() + "/" + filename + ".config");
		if (!file.exists()) {
			Logger2.e("TemplateCache", "文件不存在：" + file.getAbsolutePath());
			return null;
		}

		try (FileInputStream fis = new FileInputStream(file); ObjectInputStream ois = new ObjectInputStream(fis)) {
			Object data = ois.readObject();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			Logger2.e("TemplateCache", "加载数据异常：" + e.toString());
		}

		return null;
	}

	/**
	 * 获取缓存的数据
	 */
	public static String getTemplateData(String key) {
		// Lookup order is the series folder first, then the shared "TemplateCache" folder. If
		// neither has the key the result is "", never null.
		File f = new File(baseDir + "/TemplateCache" + PrinterPreferences.getSeriesId() + "/" + key + ".config");
		String data = readCacheFile(f);
		if (null != data) {
			return data;
		}
		f = new File(baseDir + "/TemplateCache" + "/" + key + ".config");

		data = readCacheFile(f);
		if (null != data) {
			return data;
		}
		return "";
	}

	/**
	 * 获取缓存的数据
	 */
	public static String getHistoryTemplateData(String key) {
		// Uses the same two-step fallback as getTemplateData, but over the history folders.
		File f = new File(baseDir + "/TemplateCacheHistory" + PrinterPreferences.getSeriesId() + "/" + key + ".config");
		String data = readCacheFile(f);
		if (null != data) {
			return data;
		}

		f = new File(baseDir + "/TemplateCacheHistory" + "/" + key + ".config");
		data = readCacheFile(f);
		if (null != data) {
			return data;
		}

		return "";
	}

	public static ArrayList<String> getTemplateDataList() {
		ArrayList<String> list = new ArrayList<>();

		// Series entries come first in the list, followed by shared entries. For example, with
		// series 6 only "TemplateCache6" is read.
		File f = new File(baseDir + "/TemplateCache" + PrinterPreferences.getSeriesId() + "/");
		List<String> datas = readAllCacheFiles(f);
		if (datas != null && datas.size() > 0) {
			list.addAll(datas);
		}

		// 系列 6、7、15 不读取公共缓存目录
		if (PrinterPreferences.getSeriesId() != 6 && PrinterPreferences.getSeriesId() != 7 && PrinterPreferences.getSeriesId() != 15) {
			f = new File(baseDir + "/TemplateCache" + "/");
			datas = readAllCacheFiles(f);
			if (datas != null && datas.size() > 0) {
				list.addAll(datas);
			}
		}
		return list;
	}

	public static ArrayList<String> getHistoryTemplateDataList() {
		ArrayList<String> list = new ArrayList<>();

		File f = new File(baseDir + "/TemplateCacheHistory" + PrinterPreferences.getSeriesId() + "/");
		List<String> datas = readAllCacheFiles(f);
		if (datas != null && datas.size() > 0) {
			list.addAll(datas);
		}

		// 系列 6、7、15 不读取公共缓存目录
		if (PrinterPreferences.getSeriesId() != 6 && PrinterPreferences.getSeriesId() != 7 && PrinterPreferences.getSeriesId() != 15) {
			f = new File(baseDir + "/TemplateCacheHistory" + "/");
			datas = readAllCacheFiles(f);
			if (datas != null && datas.size() > 0) {
				list.addAll(datas);
			}
		}
		return list;
	}

	public static ArrayList<String> getTemplateDataListAll() {
		ArrayList<String> list = new ArrayList<>();

		// Reads the shared folder plus the folder of every series id known to the database, even
		// when the current series is 6, 7 or 15.
		File f = new File(baseDir + "/TemplateCache" + "/");
		List<String> datas = readAllCacheFiles(f);
		if (datas != null && datas.size() > 0) {
			list.addAll(datas);
		}

		int[] seriesIds = getAllSeireIds();
		for (int i = 0; i < seriesIds.length; i++) {
			f = new File(baseDir + "/TemplateCache" + seriesIds[i] + "/");
			datas = readAllCacheFiles(f);
			if (datas != null && datas.size() > 0) {
				list.addAll(datas);
			}
		}

		return list;
	}

	/**
	 * 
	 * 删除模板
	 * 
	 */
	public static boolean deleteTemplateData(String filename) {
		// Deletes the series copy if it exists and stops there; otherwise it tries the shared
		// copy. It returns true when neither file exists.
		File f = new File(baseDir + "/TemplateCache" + PrinterPreferences.getSeriesId() + "/" + filename + ".config");
		if (f.exists()) {
			return f.delete();
		}
		f = new File(baseDir + "/TemplateCache" + "/" + filename + ".config");
		if (f.exists()) {
			return f.delete();
		}
		return true;
	}

	/**
	 * 删除模板(删除所有)
	 */
	public static void deleteTemplateDataAll() {
		File f = new File(baseDir + "/TemplateCache" + "/");
		if (f.exists()) {
			// Clears only the shared folder; series folders are not touched.
			for (File file : f.listFiles()) {
				file.delete();
			}
		}
	}

	/**
	 * 删除模板(包含所有系列)
	 */
	public static boolean deleteTemplateDataInAllSeries(String filename) {
		int[] seriesIds = getAllSeireIds();
		// Stops at the first series folder that has the file. Copies with that name in other
		// series folders, or in the shared folder, stay in place.
		for (int i = 0; i < seriesIds.length; i++) {
			File f = new File(baseDir + "/TemplateCache" + seriesIds[i] + "/" + filename + ".config");
			if (f.exists()) {
				return f.delete();
			}
		}
		File f = new File(baseDir + "/TemplateCache" + "/" + filename + ".config");
		if (f.exists()) {
			return f.delete();
		}
		return true;
	}

	/**
	 * 
	 * 获取所有系列的id
	 * 
	 */
	public static int[] getAllSeireIds() {
		// The HashSet removes duplicate series ids among the machine models, and the order of the
		// ids it returns is not fixed.
		Set<Integer> s_i = new HashSet<Integer>();
		List<ModelBase> modelBases = PrinterDatabase.GetMachineType(-1);
		for (ModelBase modelBase : modelBases) {
			s_i.add(modelBase.getSeriesId());
		}

		Object[] objs = s_i.toArray();
		int[] ids = new int[objs.length];
		for (int i = 0; i < objs.length; i++) {
			ids[i] = ((Integer)objs[i]).intValue();
		}

		return ids;
	}

	/**
	 * 删除模板历史数据 (删除所有)
	 */
	public static void deleteHistoryTemplateDataAll() {
		File f = new File(baseDir + "/TemplateCacheHistory" + "/");
		if (f.exists()) {
			for (File file : f.listFiles()) {
				file.delete();
			}
		}
	}

	/**
	 * 
	 * 删除历史模板
	 * 
	 */
	public static boolean deleteHistoryTemplateData(String filename) {
		File f = new File(baseDir + "/TemplateCacheHistory" + PrinterPreferences.getSeriesId() + "/" + filename + ".config");
		if (f.exists()) {
			return f.delete();
		}

		f = new File(baseDir + "/TemplateCacheHistory" + "/" + filename + ".config");
		if (f.exists()) {
			return f.delete();
		}
		return true;
	}

	/**
	 * 只保留最新的 n-1 个历史记录文件，删除其余较旧的文件
	 * 
	 * @param n 历史记录上限
	 * @return 总是返回 true
	 */
	public static boolean deleteOldestTemplateHistory(int n) {
		// Collects history files from the current series folder and, except for series 6, 7 and
		// 15, from the shared folder. It then deletes everything from position n-1 onward, newest
		// first.
		List<File> allFiles = new ArrayList<>();

		// 从不同路径收集文件
		if (PrinterPreferences.getSeriesId() == 6 || PrinterPreferences.getSeriesId() == 7 || PrinterPreferences.getSeriesId() == 15) {
		} else {
			File f1 = new File(baseDir + "/TemplateCacheHistory/");
			if (f1.exists()) {
				File[] files1 = f1.listFiles();
				for (int i = 0; i < files1.length; i++) {
					allFiles.add(files1[i]);
				}
			}
		}

		File f2 = new File(baseDir + "/TemplateCacheHistory" + PrinterPreferences.getSeriesId() + "/");
		if (f2.exists()) {
			File[] files2 = f2.listFiles();
			for (int i = 0; i < files2.length; i++) {
				allFiles.add(files2[i]);
			}
		}

		// 按最后修改时间降序排列（最新的文件在最上面）
		Collections.sort(allFiles, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				// Returns 1 when f1 is older, which sorts the newest file first.
				if (f1.lastModified() < f2.lastModified()) {
					return 1;
				} else if (f1.lastModified() == f2.lastModified()) {
					return 0;
				} else {
					return -1;
				}
			}
		});

		// 从第 n 个文件起删除较旧的文件
		if (allFiles.size() >= n && n > 0) {
			for (int i = n - 1; i < allFiles.size(); i++) {
				allFiles.get(i).delete();
			}
		}
		return true;
	}
}
