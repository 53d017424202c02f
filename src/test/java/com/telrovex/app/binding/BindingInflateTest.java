/*
 * Checks that a generated view binding inflates its layout under Robolectric, that its typed field
 * is the same view the id lookup finds, and that a string resource set on that view reads back
 * through the binding.
 */
package com.telrovex.app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.atuding.zhongxingprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: a binding inflates its layout from the aapt-built package and binds its views by id. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void bindingInflatesLayoutAndBindsViewsById() {
        Context context = RuntimeEnvironment.getApplication();
        DialogTipBinding binding = DialogTipBinding.inflate(LayoutInflater.from(context));

        TextView title = binding.getRoot().findViewById(R.id.tvTitle);
        // assertSame, not assertEquals: the binding field must be the very view object inside the
        // inflated tree, not an equal copy.
        assertSame(binding.tvTitle, title);
        title.setText(R.string.app_name);
        assertEquals(context.getString(R.string.app_name), binding.tvTitle.getText().toString());
    }
}
