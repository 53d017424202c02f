/*
 * Holds two pairs of parallel arrays of resource ids, drawable icons and string titles, for insert
 * tabs. The "YY" pair has 13 entries and the other pair has 10. The getters return the static
 * arrays themselves, so all callers share one instance and any write to them persists.
 */
package com.telrovex.app.util;

import com.atuding.zhongxingprint.R;

public class TabInsertResources {

	/**
	 * Index i here pairs with index i of tabInsertTitlesYY. Both have 13 entries, so an edit must
	 * keep their order and length the same.
	 */
	private static int[] tabInsertIconsYY = new int[]{R.mipmap.ic_template_yy, R.mipmap.ic_text_yy, R.mipmap.ic_new_material_button, R.mipmap.ic_frame_yy, R.mipmap.ic_new_line_button, R.mipmap.ic_picture_yy, R.mipmap.ic_new_shape_button, R.mipmap.ic_time_yy, R.mipmap.ic_graffiti_yy, R.mipmap.ic_br_yy, R.mipmap.ic_qr_yy,R.mipmap.ic_form,R.mipmap.ic_ocr};

	private static int[] tabInsertTitlesYY = new int[]{R.string.template, R.string.text, R.string.material, R.string.frame, R.string.line, R.string.bimap, R.string.crey, R.string.time, R.string.graffiti,R.string.onbCode,R.string.qr,R.string.fram,R.string.ocr};

	public static int[] getTabInsertImgsYY() {
		return tabInsertIconsYY;
	}

	public static int[] getTabInsertTitlesYY() {
		return tabInsertTitlesYY;
	}


	/**
	 * These 10 icons pair by index with the 10 ids in tabInsertTitles.
	 */
	private static int[] tabButtonIcons = new int[]{R.mipmap.ic_text_button, R.mipmap.ic_bar_code_button, R.mipmap.ic_qr_code_button, R.mipmap.ic_image_button, R.mipmap.ic_date_button, R.mipmap.ic_line_button, R.mipmap.ic_shape_button, R.mipmap.ic_logo_buton,R.mipmap.ic_form_button,R.mipmap.saomiao1};

	private static int[] tabInsertTitles = new int[]{R.string.text, R.string.onbCode, R.string.qr, R.string.bimap, R.string.date, R.string.line, R.string.crey, R.string.icon,R.string.fram,R.string.distinguish};


	public static int[] getTabInsertlImgs() {
		return tabButtonIcons;
	}

	public static int[] getTabInsertTitels() {
		return tabInsertTitles;
	}

}
