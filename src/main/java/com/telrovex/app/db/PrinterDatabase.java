/*
 * Reads and writes printer data through two stores: saved label templates are read with raw SQL
 * from a SQLite database opened by init, while machine series records go through LitePal.
 * SetMachineType saves one MachineSeries row per machine, DelMachineType clears them all, and
 * GetMachineType turns stored rows into ModelBase objects by converting their string fields to
 * numbers. init must run before GetLabelInfos, or the table check fails and an empty list comes
 * back.
 */
package com.telrovex.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrovex.app.bean.MachineSeries;
import com.telrovex.app.bean.MachineTypeBean;
import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.stv.core.LabelModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PrinterDatabase {

	/**
	 * Shared handle set only by init; while it is null, tableExists reports false, so label
	 * queries return nothing instead of failing.
	 */
	private static SQLiteDatabase database;

	public static void init(Context context){
		database = new DatabaseHelper(context).getReadableDatabase();
	}

	/**
	 * 获取所有LabelInfo
	 */
	public static List<LabelModel> GetLabelInfos(){
		List<LabelModel> list = new ArrayList<LabelModel>();
		// Returns an empty list when the table is missing, the database was never opened, or the
		// check itself throws.
		if(!tableExists("LabelInfo"))
			return list;

		// Columns are read by position, so the mapping below depends on the table's column order;
		// index 4 is skipped and not loaded into the model. Newest labels come first via the
		// createdate sort.
		Cursor c = database
				.rawQuery(
						"select * from LabelInfo order by createdate desc  ", null);
		while (c.moveToNext()) {
			LabelModel labelBean = new LabelModel();
			labelBean.lid = c.getString(0);
			labelBean.template_name = c.getString(1);
			labelBean.width = c.getFloat(2);
			labelBean.height = c.getFloat(3);
			labelBean.content = c.getString(5);
			labelBean.base64 = c.getString(6);
			list.add(labelBean);
		}
		return list;
	}

	// seriesId 为 -1 时返回全部机型
	public static ArrayList<ModelBase> GetMachineType(int seriesId) {
		List<MachineSeries> seriesList;
		ArrayList<ModelBase> modelList = new ArrayList<>();
		// Any other value filters on the seriesId column as text; an id with no rows simply yields
		// an empty list.
		if (seriesId==-1) {
			seriesList =  LitePal.findAll(MachineSeries.class);
		} else {
			seriesList =  LitePal.where("seriesId = ?",""+seriesId).find(MachineSeries.class);
		}

		for (int i=0;i<seriesList.size();i++) {
			MachineSeries series = seriesList.get(i);
			int mId = series.getMachineId();
			String mModel = series.getmModel();
			// Numeric limits are stored as strings and converted through StringUtils2 here; the
			// float fields pass a boolean flag whose effect lives in that helper.
			int	mMinWidth = StringUtils2.getS2I(series.getMinWidth());
			int	mMaxWidth = StringUtils2.getS2I(series.getMaxWidth());
			int mMinHeight = StringUtils2.getS2I(series.getMinHeight());
			int mMaxHeight = StringUtils2.getS2I(series.getMaxHeight());
			int	mMinConcentration = StringUtils2.getS2I(series.getMinConcentration());
			int	mMaxConcentration = StringUtils2.getS2I(series.getMaxConcentration());
			int	mMinSpeed = StringUtils2.getS2I(series.getMinSpeed());
			int	mMaxSpeed = StringUtils2.getS2I(series.getMaxSpeed());
			int	mSeriesId = StringUtils2.getS2I(series.getSeriesId());
			String mSeriesName = series.getSeriesName();
			int mOrderNum = series.getOrderNum();
			int mBClientType =  StringUtils2.getS2I(series.getClientType());
			String mSeriesImgUrl = series.getSeriesImgUrl();
			int mColorType = StringUtils2.getS2I(series.getColorType());
			int mIsShowScales = StringUtils2.getS2I2(series.getIsShow());
			String mBluetoothName = series.getBluetoothName();
			String mModelUrl = series.getImgUrl();
			float mShelvingX = StringUtils2.getS2F(series.getSideLineX(),false);
			float mShelvingY = StringUtils2.getS2F(series.getSideLineY(),false);
			int mPrintWidth = StringUtils2.getS2I(series.getPrintWidth());
			float mPrintHeadX = StringUtils2.getS2F(series.getPrintHeadX(),true);
			float mPrintHeadY = StringUtils2.getS2F(series.getPrintHeadY(),true);
			String mPaperType = series.getPaperType();
			int mDefaultWidth = StringUtils2.getS2I(series.getDefaultWidth());
			int mDefaultHeight = StringUtils2.getS2I(series.getDefaultHeight());
			String mAgreementType = series.getAgreementType();
			int mCutMode = StringUtils2.getS2I(series.getCutMode());
			String mTemplateHeight = series.getTemplateHeight();
			// The constructor is positional, so arguments follow ModelBase's parameter order
			// rather than the order the locals were built in: mModelUrl, taken from getImgUrl,
			// comes before mColorType, and mSeriesImgUrl comes after mBluetoothName.
			ModelBase modelBase = new ModelBase(mId, mModel, mMinWidth, mMaxWidth, mMinHeight, mMaxHeight,
					mMinConcentration, mMaxConcentration, mMinSpeed, mMaxSpeed, mSeriesId, mSeriesName,
					mOrderNum, mBClientType, mModelUrl, mColorType, mIsShowScales, mBluetoothName, mSeriesImgUrl,
					mShelvingX, mShelvingY, mPrintWidth, mPrintHeadX, mPrintHeadY,
					mPaperType, mDefaultWidth, mDefaultHeight, mAgreementType, mCutMode, mTemplateHeight);
			modelList.add(modelBase);
		}

		return modelList;
	}



	/**
	 * Copies series-level arguments and one machine's fields into a new MachineSeries and saves
	 * it, so a series with several machines needs one call per machine. Nothing here checks for an
	 * existing row, so repeating a call stores a duplicate; DelMachineType removes all rows at
	 * once.
	 */
	public static void SetMachineType(String id, String name, int orderNum, String bClientType, String imgUrl,
									  String colorType, MachineTypeBean.DataBean.MachineListBean machineList) {

		MachineSeries series = new MachineSeries();
		series.setSeriesId(id);
		series.setSeriesName(name);
		series.setOrderNum(orderNum);
		series.setClientType(bClientType);
		series.setSeriesImgUrl(imgUrl);
		series.setColorType(colorType);
		series.setBluetoothName(machineList.getBluetoothName());
		series.setMachineId(machineList.getId());
		series.setmModel(machineList.getMModel());
		series.setSeries(machineList.getSeries());
		series.setTenant(machineList.getTenant());
		series.setMaxWidth(machineList.getMaxWidth());
		series.setMinWidth(machineList.getMinWidth());
		series.setMaxHeight(machineList.getMaxHeight());
		series.setMinHeight(machineList.getMinHeight());
		series.setMaxConcentration(machineList.getMaxConcentration());
		series.setMinConcentration(machineList.getMinConcentration());
		series.setMaxSpeed(machineList.getMaxSpeed());
		series.setMinSpeed(machineList.getMinSpeed());
		series.setImgUrl(machineList.getImgUrl());
		series.setIsShow(machineList.getIsShow());
		// The x and y shewing values land in sideLineX and sideLineY, which GetMachineType reads
		// back as the shelving offsets.
		series.setSideLineX(machineList.getXShewing());
		series.setSideLineY(machineList.getYShewing());
		series.setPrintWidth(machineList.getPrintWidth());
		series.setPrintHeadX(machineList.getPrintHeadX());
		series.setPrintHeadY(machineList.getPrintHeadY());
		series.setPaperType(machineList.getPaperType());
		series.setDefaultWidth(machineList.getDefaultWidth());
		series.setDefaultHeight(machineList.getDefaultHeight());
		series.setAgreementType(machineList.getAgreementType());
		series.setmRibbonWidth(machineList.getMRibbonWidth());
		series.setmPrintAccuracy(machineList.getMPrintAccuracy());
		series.setmPrintWidth(machineList.getMPrintWidth());
		series.setmPrintMode(machineList.getMPrintMode());
		series.setmSupportPaperSize(machineList.getMSupportPaperSize());
		series.setmType(machineList.getMType());
		series.setmDescribe(machineList.getMDescribe());
		series.setmIndex(machineList.getIndex());
		series.setCutMode(machineList.getCutMode());
		series.setTemplateHeight(machineList.getTemplateHeight());
		series.setCreateDate(machineList.getCreateTime());
		series.save();
	}

	/**
	 * Counts sqlite_master entries of type table with the trimmed name, and a count above zero
	 * means the table exists. Any exception is swallowed and reported as false.
	 */
	private static boolean tableExists(String tabName) {
		boolean bResult = false;
		if (tabName == null) {
			return false;
		}
		if (database == null)
			return false;

		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
			Cursor cursor  = database.rawQuery(sql, new String[]{tabName.trim()});
			if (cursor.moveToNext())
			{
				int iCount = cursor.getInt(0);
				if (iCount > 0) {
					bResult = true;
				}
			}
		} catch (Exception e) {

		}
		return bResult;
	}

	public static void DelMachineType() {
		LitePal.deleteAll(MachineSeries.class);
	}

	/**
	 * The value is matched against the machineId column, and only the first matching row is
	 * returned.
	 */
	public static MachineSeries getMachineById(int currentBluetoothid){

       return  LitePal.where("machineId = ?",""+currentBluetoothid).findFirst(MachineSeries.class);
	}

	public static List<MachineSeries> getSeriesIdListMachineSeries(){
		// Filters by the series id saved in PrinterPreferences, so the result follows whichever
		// series is currently stored there.
		int getSeriseId = PrinterPreferences.getSeriesId();
		return LitePal.where("seriesId = ?",""+getSeriseId).find(MachineSeries.class);
	}
}
