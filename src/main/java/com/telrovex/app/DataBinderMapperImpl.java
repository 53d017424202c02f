/*
 * Resolves Android data binding requests for this module's layouts. getLayoutId turns a root
 * view's tag into a layout resource id through LayoutTagMap. getDataBinder turns that resource id
 * into a local index 1 to 13 through layoutIds, checks that the view's tag is the expected string
 * for that layout, and constructs the matching binding class. convertBrIdToString names the
 * binding variable ids 0 to 3. collectDependencies adds the base adapters mapper, so the framework
 * also has that mapper's bindings available.
 */
package com.telrovex.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrovex.app.binding.ManagementTemplatesBinding;
import com.telrovex.app.binding.DialogMoveCategoryFolderBindingImpl;
import com.telrovex.app.binding.FontActivityListBinding;
import com.telrovex.app.binding.RefreshRecyclerBinding;
import com.telrovex.app.binding.PrintAndSaveBinding;
import com.telrovex.app.binding.SearchHistoryBindingImpl;
import com.telrovex.app.binding.TemplateTabsBinding;
import com.telrovex.app.binding.ManagementDialogBindingImpl;
import com.telrovex.app.binding.NewItemFontSelectBindingImpl;
import com.telrovex.app.binding.LineLayoutYyBindingImpl;
import com.telrovex.app.binding.ListViewFontsBindingImpl;
import com.telrovex.app.binding.SelectFontDialogBindingImpl;
import com.telrovex.app.binding.SelectTemplateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to a local index 1 to 13 that the switch in getDataBinder uses;
   * SparseIntArray.get returns 0 for a missing key, so index 0 means the layout is not one of
   * these 13.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    layoutIds.put(com.atuding.zhongxingprint.R.layout.construction_template_dialog, 1);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.dialog_move_category_folder, 2);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.fragment_font_language, 3);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.fragment_new_template, 4);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.fragment_print_and_save, 5);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.fragment_search_template, 6);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.fragment_select_template, 7);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.line_layout_yy, 8);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.listviewfonts, 9);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.management_dialog, 10);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.new_item_font_select, 11);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.select_font_dialog, 12);
    layoutIds.put(com.atuding.zhongxingprint.R.layout.select_template_fragment, 13);
  }

  /**
   * The result holds a single entry, the library's base adapters mapper, which data binding
   * consults alongside this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in BrIdMap; for example 3 gives "viewModel", and an unmapped id such as 7
   * gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrId = BrIdMap.idToName.get(localId);
    return tmpBrId;
  }

  /**
   * Resolution runs resource id, then local index, then tag check, then constructor; an unknown
   * layout returns null, while a known layout whose view has a null or mismatched tag throws
   * instead of returning.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A resource id that is not in layoutIds reads as 0 here, so it skips straight to the null
    // return without touching the view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked for null before the switch, so every known layout fails the same way
      // when the inflated root carries no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the exact tag "layout/<layout name>_0"; for example, with
          // construction_template_dialog the local index is 1, and any other tag throws
          // IllegalArgumentException with the received tag in the message. Adding a layout means
          // updating layoutIds, adding a case here and adding a LayoutTagMap entry, all with the
          // same tag string.
          if ("layout/construction_template_dialog_0".equals(tag)) {
            return new ManagementTemplatesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for construction_template_dialog is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_move_category_folder_0".equals(tag)) {
            return new DialogMoveCategoryFolderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_move_category_folder is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_font_language_0".equals(tag)) {
            return new FontActivityListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_font_language is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_new_template_0".equals(tag)) {
            return new RefreshRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_template is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_print_and_save_0".equals(tag)) {
            return new PrintAndSaveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print_and_save is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_search_template_0".equals(tag)) {
            return new SearchHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_template is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_select_template_0".equals(tag)) {
            return new TemplateTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_template is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/line_layout_yy_0".equals(tag)) {
            return new LineLayoutYyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_layout_yy is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/listviewfonts_0".equals(tag)) {
            return new ListViewFontsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for listviewfonts is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/management_dialog_0".equals(tag)) {
            return new ManagementDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for management_dialog is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/new_item_font_select_0".equals(tag)) {
            return new NewItemFontSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_item_font_select is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/select_font_dialog_0".equals(tag)) {
            return new SelectFontDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_font_dialog is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/select_template_fragment_0".equals(tag)) {
            return new SelectTemplateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_template_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * A null or empty array returns null before any lookup; for a known layout only views[0] is
   * inspected, and its tag must not be null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: for example "layout/listviewfonts_0" gives the
   * listviewfonts resource id, while a null tag or an unlisted one such as
   * "layout/listviewfonts_1" gives 0, which getDataBinder then treats as an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names for the binding variable ids, with keys 0 to 3; the initial capacity of 4 matches the
   * number of entries.
   */
  private static class BrIdMap {
    static final SparseArray<String> idToName = new SparseArray<String>(4);

    static {
      idToName.put(0, "_all");
      idToName.put(1, "adapter");
      idToName.put(2, "fragment");
      idToName.put(3, "viewModel");
    }
  }

  /**
   * Held in a nested class so the map is built on first use by getLayoutId; its keys must match
   * the tag strings tested in getDataBinder character for character.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(13);

    static {
      tagToLayoutId.put("layout/construction_template_dialog_0", com.atuding.zhongxingprint.R.layout.construction_template_dialog);
      tagToLayoutId.put("layout/dialog_move_category_folder_0", com.atuding.zhongxingprint.R.layout.dialog_move_category_folder);
      tagToLayoutId.put("layout/fragment_font_language_0", com.atuding.zhongxingprint.R.layout.fragment_font_language);
      tagToLayoutId.put("layout/fragment_new_template_0", com.atuding.zhongxingprint.R.layout.fragment_new_template);
      tagToLayoutId.put("layout/fragment_print_and_save_0", com.atuding.zhongxingprint.R.layout.fragment_print_and_save);
      tagToLayoutId.put("layout/fragment_search_template_0", com.atuding.zhongxingprint.R.layout.fragment_search_template);
      tagToLayoutId.put("layout/fragment_select_template_0", com.atuding.zhongxingprint.R.layout.fragment_select_template);
      tagToLayoutId.put("layout/line_layout_yy_0", com.atuding.zhongxingprint.R.layout.line_layout_yy);
      tagToLayoutId.put("layout/listviewfonts_0", com.atuding.zhongxingprint.R.layout.listviewfonts);
      tagToLayoutId.put("layout/management_dialog_0", com.atuding.zhongxingprint.R.layout.management_dialog);
      tagToLayoutId.put("layout/new_item_font_select_0", com.atuding.zhongxingprint.R.layout.new_item_font_select);
      tagToLayoutId.put("layout/select_font_dialog_0", com.atuding.zhongxingprint.R.layout.select_font_dialog);
      tagToLayoutId.put("layout/select_template_fragment_0", com.atuding.zhongxingprint.R.layout.select_template_fragment);
    }
  }
}
