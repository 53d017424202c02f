/*
 * Shows LanguageProvider's list in a RecyclerView, and a tap on a row passes that row's type to
 * switchLanguage. The type does two jobs: it is the value stored under "SP_MultiLanguage" and it
 * is the row index into CODES, so both must stay in step with LanguageProvider's types. A tap on
 * the language already stored just closes the screen. Any other tap stores the new type, applies
 * its codes and restarts the task at MainActivity.
 */
package com.telrovex.app.module.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.LanguageProvider;
import com.telrovex.app.base.activity.BKBaseActivity;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.my.adapter.LanguageManagementAdapter;
import com.telrovex.app.module.my.bean.Language;
import com.telrovex.app.util.ActivityStack;
import com.telrovex.app.util.PrinterPreferences;
import com.telrovex.app.utils.language.LanguageUtils;

import java.util.List;

/**
 * Language choice: the picked type is stored under "SP_MultiLanguage", its codes go to
 * LanguageUtils, and the app starts again from MainActivity so every screen comes back in it.
 */
public class LanguageManagementActivity extends BKBaseActivity {
    /** Language and country codes by type; type 0 (empty codes) follows the system. */
    private static final String[][] CODES = {{"", ""}, {"zh", "CN"}, {"en", "US"}, {"ko", "KR"}, {"ar", "SA"}, {"ru", "RU"}};

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_language_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_break_title)).setText(R.string.language_setting);
        findViewById(R.id.iv_back).setOnClickListener(v -> ActivityStack.getManager().finishActivity(this));
        final List<Language> languages = LanguageProvider.getLanguageList();
        RecyclerView rvRecyclerView = findViewById(R.id.rv_recycler_view);
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LanguageManagementAdapter adapter = new LanguageManagementAdapter(this, languages);
        adapter.setItemClikListener(new LanguageManagementAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View v, int position) {
                // What gets stored is the row's type; the position is only used to find that row.
                switchLanguage(languages.get(position).getType());
            }

            @Override
            public void onItemLongClik(View v, int position) {
            }
        });
        rvRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * Precondition: type must lie between 0 and 5 so that it can index CODES.
     */
    private void switchLanguage(int type) {
        // A missing value reads as 0, so on a fresh install, picking follow-the-system only closes
        // the screen.
        if (type == PrinterPreferences.getInt("SP_MultiLanguage", 0)) {
            ActivityStack.getManager().finishActivity(this);
            return;
        }
        PrinterPreferences.setInt("SP_MultiLanguage", type);
        // Example: type 2 passes "en" and "US"; type 0 passes its pair of empty codes.
        LanguageUtils.changeLanguage(getApplicationContext(), CODES[type][0], CODES[type][1]);
        // Following the system only clears the stored codes; the application context is synced here.
        LanguageUtils.updateAppContextLocal(getApplicationContext());
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, this one included,
        // so no open screen keeps the old language and no finish call is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
