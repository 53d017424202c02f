/*
 * Saves a 50 by 30 industry label holding one text element through Util.saveLabel with no login
 * details and waits for TemplateCache to hold its JSON. It then rebuilds the label and its
 * elements from that JSON with Util's read-back methods and checks that size, print direction and
 * text come back.
 */
package com.telrovex.app.module.edit.newlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.gson.Gson;
import com.telrovex.app.database.table.LabelTemplateModel;
import com.telrovex.app.util.TemplateCache;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv.core.TextIndustryElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilSaveTest {

    @Test
    public void aTemplateSavedOfflineOpensAgainWithItsElements() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Label label = new Label("shelf", 50, 30);
        label.LabelId = "new_puty1";
        label.printInfo.PrintDirect = 1;
        label.elements.add(new TextIndustryElement(context, "Hello", 200, 40, label));

        // The save completes in the background, so the cache is polled afterwards instead of being
        // read at once.
        Util.saveLabel("", label, "", 0, null);
        String json = "";
        // Polls every 50 ms up to 400 times, about 20 seconds, and stops as soon as the cached
        // JSON for this LabelId is not empty.
        for (int i = 0; i < 400 && json.isEmpty(); i++) {
            Thread.sleep(50);
            json = TemplateCache.getTemplateData(label.LabelId);
        }
        // An empty string after the loop means the save never reached the cache.
        assertFalse(json.isEmpty());

        LabelTemplateModel model = new Gson().fromJson(json, LabelTemplateModel.class);
        // The label's size and print settings are rebuilt from the model's data bean, and its
        // elements separately from model.content.
        Label reopened = Util.getLabel(Util.getDataBean(model), context);
        List<Element> elements = Util.convertJson2Elements(context, reopened, model.content);
        assertEquals(50f, reopened.Width, 0.01f);
        assertEquals(30f, reopened.Height, 0.01f);
        assertEquals(1, reopened.printInfo.PrintDirect);
        assertEquals(1, elements.size());
        assertEquals("Hello", elements.get(0)._content);
    }
}
