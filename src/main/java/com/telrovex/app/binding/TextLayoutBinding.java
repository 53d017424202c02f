/*
 * Wraps the text-editing layout and exposes its controls (radio groups and buttons, switches,
 * check boxes, image buttons, seek bar controls, labels and layout rows) as typed final fields. It
 * also holds two nested bindings for the included font-size and dibian sections. bind resolves
 * every control under the given root in a fixed order and builds each nested binding as soon as
 * its container is found. It throws with the name of the first id that has no view. inflate
 * inflates the layout and delegates to bind, and getRoot returns the root LinearLayout, which is
 * also stored as textLayout.
 */
package com.telrovex.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.atuding.zhongxingprint.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.telrovex.app.module.tubeprinter.view.SeekbarControl;

public final class TextLayoutBinding implements ViewBinding {
  /**
   * Private root, set to the same view object as the public textLayout field.
   */
  private final LinearLayout rootView;

  public final RadioButton bt1;

  /**
   * Nested binding built in bind from the view under element_font; the views inside that included
   * section are reached through its own fields, not through this class.
   */
  public final FontSizeElementBinding elementFont;

  public final CheckBox isprint;

  public final ImageView ivBegin;

  public final ImageView ivScanGetContent;

  public final ImageView ivShadowe;

  public final ImageView ivTextWhy;

  public final ImageView jiaHText;

  public final ImageView jiaWText;

  public final ImageView jiaXText;

  public final ImageView jiaYText;

  public final ImageView jianHText;

  public final ImageView jianWText;

  public final ImageView jianXText;

  public final ImageView jianYText;

  public final LinearLayout llAttrs;

  /**
   * ShapeLinearLayout comes from the com.hjq.shape library. bind casts to it, so the layout must
   * declare that type, or a subclass, under ll_auto_font_size and also under ll_input_content.
   */
  public final ShapeLinearLayout llAutoFontSize;

  public final LinearLayout llDataListing;

  /**
   * Holds a DibianElementBinding, not the container view. bind builds it from the view under
   * ll_dibian, so the container itself is reached only through that binding.
   */
  public final DibianElementBinding llDibian;

  public final LinearLayout llFileName;

  public final ShapeLinearLayout llInputContent;

  public final LinearLayout llJumpPage;

  public final LinearLayout llNow;

  public final LinearLayout llPostion;

  public final ImageView next;

  public final ImageView previous;

  public final RadioGroup radio1;

  public final RadioGroup radio3;

  public final RadioButton radio3Btn1;

  public final RadioButton radio3Btn3;

  public final RadioButton rbAntiWhite3;

  public final RadioButton rbAntiWhite4;

  /**
   * Held as a Switch, so bind casts the view under rg_anti_white to Switch and the layout must
   * declare a Switch there.
   */
  public final Switch rgAntiWhite;

  public final RadioGroup rgAntiWhiteText;

  /**
   * SeekbarControl is the custom view from the tubeprinter module's view package. Both seek bar
   * fields require that class, or a subclass of it, in the layout.
   */
  public final SeekbarControl seekbarLineSpace;

  public final SeekbarControl seekbarWordSpace;

  public final Switch selfAdaption;

  public final CheckBox textAutoWarp;

  public final TextView textHText;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() refer to
   * the same LinearLayout.
   */
  public final LinearLayout textLayout;

  public final ScrollView textScrollView;

  public final TextView textWText;

  public final TextView textXText;

  public final TextView textYText;

  public final TextView tvDataListingName;

  public final TextView tvDatapages;

  public final TextView tvFileName;

  public final TextView tvNow;

  /**
   * Only bind calls this private constructor, and only after every view looked up by id has been
   * checked non-null, so those fields are never null once the binding exists.
   */
  private TextLayoutBinding(LinearLayout rootView, RadioButton bt1,
      FontSizeElementBinding elementFont, CheckBox isprint, ImageView ivBegin,
      ImageView ivScanGetContent, ImageView ivShadowe, ImageView ivTextWhy,
      ImageView jiaHText, ImageView jiaWText, ImageView jiaXText,
      ImageView jiaYText, ImageView jianHText, ImageView jianWText,
      ImageView jianXText, ImageView jianYText, LinearLayout llAttrs,
      ShapeLinearLayout llAutoFontSize, LinearLayout llDataListing,
      DibianElementBinding llDibian, LinearLayout llFileName,
      ShapeLinearLayout llInputContent, LinearLayout llJumpPage,
      LinearLayout llNow, LinearLayout llPostion, ImageView next,
      ImageView previous, RadioGroup radio1, RadioGroup radio3,
      RadioButton radio3Btn1, RadioButton radio3Btn3, RadioButton rbAntiWhite3,
      RadioButton rbAntiWhite4, Switch rgAntiWhite,
      RadioGroup rgAntiWhiteText, SeekbarControl seekbarLineSpace,
      SeekbarControl seekbarWordSpace, Switch selfAdaption,
      CheckBox textAutoWarp, TextView textHText, LinearLayout textLayout,
      ScrollView textScrollView, TextView textWText, TextView textXText,
      TextView textYText, TextView tvDataListingName, TextView tvDatapages,
      TextView tvFileName, TextView tvNow) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.elementFont = elementFont;
    this.isprint = isprint;
    this.ivBegin = ivBegin;
    this.ivScanGetContent = ivScanGetContent;
    this.ivShadowe = ivShadowe;
    this.ivTextWhy = ivTextWhy;
    this.jiaHText = jiaHText;
    this.jiaWText = jiaWText;
    this.jiaXText = jiaXText;
    this.jiaYText = jiaYText;
    this.jianHText = jianHText;
    this.jianWText = jianWText;
    this.jianXText = jianXText;
    this.jianYText = jianYText;
    this.llAttrs = llAttrs;
    this.llAutoFontSize = llAutoFontSize;
    this.llDataListing = llDataListing;
    this.llDibian = llDibian;
    this.llFileName = llFileName;
    this.llInputContent = llInputContent;
    this.llJumpPage = llJumpPage;
    this.llNow = llNow;
    this.llPostion = llPostion;
    this.next = next;
    this.previous = previous;
    this.radio1 = radio1;
    this.radio3 = radio3;
    this.radio3Btn1 = radio3Btn1;
    this.radio3Btn3 = radio3Btn3;
    this.rbAntiWhite3 = rbAntiWhite3;
    this.rbAntiWhite4 = rbAntiWhite4;
    this.rgAntiWhite = rgAntiWhite;
    this.rgAntiWhiteText = rgAntiWhiteText;
    this.seekbarLineSpace = seekbarLineSpace;
    this.seekbarWordSpace = seekbarWordSpace;
    this.selfAdaption = selfAdaption;
    this.textAutoWarp = textAutoWarp;
    this.textHText = textHText;
    this.textLayout = textLayout;
    this.textScrollView = textScrollView;
    this.textWText = textWText;
    this.textXText = textXText;
    this.textYText = textYText;
    this.tvDataListingName = tvDataListingName;
    this.tvDatapages = tvDatapages;
    this.tvFileName = tvFileName;
    this.tvNow = tvNow;
  }

  /**
   * Uses one nested if per required view. The order of this chain, not the order of views in the
   * layout file, decides which id is reported when several are missing. For example, if both
   * iv_begin and tv_now are absent, the message names iv_begin, because its check comes first and
   * the chain stops there without looking for tv_now.
   */
  public static TextLayoutBinding bind(View view) {
    // Always holds the id of the latest lookup, so after a failed check it identifies the view
    // that was not found.
    int id;
    id = R.id.bt1;
    RadioButton bt1 = (RadioButton) view.findViewById(id);
    if (bt1 != null) {
      id = R.id.element_font;
      // Fetched as a plain View because only the nested binding needs its type; a null here stops
      // the chain before isprint is looked up.
      View elementFont = view.findViewById(id);
      if (elementFont != null) {
        // FontSizeElementBinding.bind runs immediately, so the included section's inner views are
        // resolved before any of the later views in this method.
        FontSizeElementBinding elementFontBinding = FontSizeElementBinding.bind(elementFont);
        id = R.id.isprint;
        CheckBox isprint = (CheckBox) view.findViewById(id);
        if (isprint != null) {
          id = R.id.iv_begin;
          ImageView ivBegin = (ImageView) view.findViewById(id);
          if (ivBegin != null) {
            id = R.id.iv_scan_get_content;
            ImageView ivScanGetContent = (ImageView) view.findViewById(id);
            if (ivScanGetContent != null) {
              id = R.id.iv_shadowe;
              ImageView ivShadowe = (ImageView) view.findViewById(id);
              if (ivShadowe != null) {
                id = R.id.ivTextWhy;
                ImageView ivTextWhy = (ImageView) view.findViewById(id);
                if (ivTextWhy != null) {
                  // Each of the eight image views from jia_h_text through jian_y_text is checked
                  // on its own, and removing any one of them from the layout makes bind fail with
                  // that id.
                  id = R.id.jia_h_text;
                  ImageView jiaHText = (ImageView) view.findViewById(id);
                  if (jiaHText != null) {
                    id = R.id.jia_w_text;
                    ImageView jiaWText = (ImageView) view.findViewById(id);
                    if (jiaWText != null) {
                      id = R.id.jia_x_text;
                      ImageView jiaXText = (ImageView) view.findViewById(id);
                      if (jiaXText != null) {
                        id = R.id.jia_y_text;
                        ImageView jiaYText = (ImageView) view.findViewById(id);
                        if (jiaYText != null) {
                          id = R.id.jian_h_text;
                          ImageView jianHText = (ImageView) view.findViewById(id);
                          if (jianHText != null) {
                            id = R.id.jian_w_text;
                            ImageView jianWText = (ImageView) view.findViewById(id);
                            if (jianWText != null) {
                              id = R.id.jian_x_text;
                              ImageView jianXText = (ImageView) view.findViewById(id);
                              if (jianXText != null) {
                                id = R.id.jian_y_text;
                                ImageView jianYText = (ImageView) view.findViewById(id);
                                if (jianYText != null) {
                                  id = R.id.ll_attrs;
                                  LinearLayout llAttrs = (LinearLayout) view.findViewById(id);
                                  if (llAttrs != null) {
                                    id = R.id.ll_auto_font_size;
                                    ShapeLinearLayout llAutoFontSize = (ShapeLinearLayout) view.findViewById(id);
                                    if (llAutoFontSize != null) {
                                      id = R.id.ll_data_listing;
                                      LinearLayout llDataListing = (LinearLayout) view.findViewById(id);
                                      if (llDataListing != null) {
                                        id = R.id.ll_dibian;
                                        // Like element_font, ll_dibian is fetched untyped and
                                        // wrapped at once, before ll_file_name and every later
                                        // view are checked.
                                        View llDibian = view.findViewById(id);
                                        if (llDibian != null) {
                                          DibianElementBinding llDibianBinding = DibianElementBinding.bind(llDibian);
                                          id = R.id.ll_file_name;
                                          LinearLayout llFileName = (LinearLayout) view.findViewById(id);
                                          if (llFileName != null) {
                                            id = R.id.ll_input_content;
                                            ShapeLinearLayout llInputContent = (ShapeLinearLayout) view.findViewById(id);
                                            if (llInputContent != null) {
                                              id = R.id.ll_jump_page;
                                              LinearLayout llJumpPage = (LinearLayout) view.findViewById(id);
                                              if (llJumpPage != null) {
                                                id = R.id.ll_now;
                                                LinearLayout llNow = (LinearLayout) view.findViewById(id);
                                                if (llNow != null) {
                                                  id = R.id.ll_postion;
                                                  LinearLayout llPostion = (LinearLayout) view.findViewById(id);
                                                  if (llPostion != null) {
                                                    id = R.id.next;
                                                    ImageView next = (ImageView) view.findViewById(id);
                                                    if (next != null) {
                                                      id = R.id.previous;
                                                      ImageView previous = (ImageView) view.findViewById(id);
                                                      if (previous != null) {
                                                        id = R.id.radio1;
                                                        // The radio groups and their buttons are all looked
                                                        // up from the root rather than from their groups;
                                                        // findViewById searches the whole tree, so a button
                                                        // is found whichever group it sits in.
                                                        RadioGroup radio1 = (RadioGroup) view.findViewById(id);
                                                        if (radio1 != null) {
                                                          id = R.id.radio3;
                                                          RadioGroup radio3 = (RadioGroup) view.findViewById(id);
                                                          if (radio3 != null) {
                                                            id = R.id.radio3_btn1;
                                                            RadioButton radio3Btn1 = (RadioButton) view.findViewById(id);
                                                            if (radio3Btn1 != null) {
                                                              id = R.id.radio3_btn3;
                                                              RadioButton radio3Btn3 = (RadioButton) view.findViewById(id);
                                                              if (radio3Btn3 != null) {
                                                                id = R.id.rb_anti_white3;
                                                                RadioButton rbAntiWhite3 = (RadioButton) view.findViewById(id);
                                                                if (rbAntiWhite3 != null) {
                                                                  id = R.id.rb_anti_white4;
                                                                  RadioButton rbAntiWhite4 = (RadioButton) view.findViewById(id);
                                                                  if (rbAntiWhite4 != null) {
                                                                    id = R.id.rg_anti_white;
                                                                    // The view under rg_anti_white is cast to Switch;
                                                                    // the RadioGroup is the one under
                                                                    // rg_anti_white_text, looked up next.
                                                                    Switch rgAntiWhite = (Switch) view.findViewById(id);
                                                                    if (rgAntiWhite != null) {
                                                                      id = R.id.rg_anti_white_text;
                                                                      RadioGroup rgAntiWhiteText = (RadioGroup) view.findViewById(id);
                                                                      if (rgAntiWhiteText != null) {
                                                                        id = R.id.seekbarLineSpace;
                                                                        // A plain SeekBar under seekbarLineSpace or
                                                                        // seekbarWordSpace is not a SeekbarControl, so the
                                                                        // cast would throw ClassCastException rather than
                                                                        // the missing-view error.
                                                                        SeekbarControl seekbarLineSpace = (SeekbarControl) view.findViewById(id);
                                                                        if (seekbarLineSpace != null) {
                                                                          id = R.id.seekbarWordSpace;
                                                                          SeekbarControl seekbarWordSpace = (SeekbarControl) view.findViewById(id);
                                                                          if (seekbarWordSpace != null) {
                                                                            id = R.id.self_adaption;
                                                                            Switch selfAdaption = (Switch) view.findViewById(id);
                                                                            if (selfAdaption != null) {
                                                                              id = R.id.textAutoWarp;
                                                                              CheckBox textAutoWarp = (CheckBox) view.findViewById(id);
                                                                              if (textAutoWarp != null) {
                                                                                id = R.id.text_h_text;
                                                                                TextView textHText = (TextView) view.findViewById(id);
                                                                                if (textHText != null) {
                                                                                  // textLayout is the root itself, cast to
                                                                                  // LinearLayout with no lookup or null check. A root
                                                                                  // of another type throws ClassCastException here,
                                                                                  // before textScrollView is looked up, and id still
                                                                                  // holds text_h_text at that point.
                                                                                  LinearLayout textLayout = (LinearLayout) view;
                                                                                  id = R.id.textScrollView;
                                                                                  ScrollView textScrollView = (ScrollView) view.findViewById(id);
                                                                                  if (textScrollView != null) {
                                                                                    id = R.id.text_w_text;
                                                                                    TextView textWText = (TextView) view.findViewById(id);
                                                                                    if (textWText != null) {
                                                                                      id = R.id.text_x_text;
                                                                                      TextView textXText = (TextView) view.findViewById(id);
                                                                                      if (textXText != null) {
                                                                                        id = R.id.text_y_text;
                                                                                        TextView textYText = (TextView) view.findViewById(id);
                                                                                        if (textYText != null) {
                                                                                          id = R.id.tv_data_listing_name;
                                                                                          TextView tvDataListingName = (TextView) view.findViewById(id);
                                                                                          if (tvDataListingName != null) {
                                                                                            id = R.id.tv_datapages;
                                                                                            TextView tvDatapages = (TextView) view.findViewById(id);
                                                                                            if (tvDatapages != null) {
                                                                                              id = R.id.tv_file_name;
                                                                                              TextView tvFileName = (TextView) view.findViewById(id);
                                                                                              if (tvFileName != null) {
                                                                                                id = R.id.tv_now;
                                                                                                TextView tvNow = (TextView) view.findViewById(id);
                                                                                                if (tvNow != null) {
                                                                                                  // rootView and textLayout both receive the same
                                                                                                  // view, so the binding holds that root in two
                                                                                                  // fields.
                                                                                                  return new TextLayoutBinding((LinearLayout) view, bt1, elementFontBinding, isprint, ivBegin, ivScanGetContent, ivShadowe, ivTextWhy, jiaHText, jiaWText, jiaXText, jiaYText, jianHText, jianWText, jianXText, jianYText, llAttrs, llAutoFontSize, llDataListing, llDibianBinding, llFileName, llInputContent, llJumpPage, llNow, llPostion, next, previous, radio1, radio3, radio3Btn1, radio3Btn3, rbAntiWhite3, rbAntiWhite4, rgAntiWhite, rgAntiWhiteText, seekbarLineSpace, seekbarWordSpace, selfAdaption, textAutoWarp, textHText, textLayout, textScrollView, textWText, textXText, textYText, tvDataListingName, tvDatapages, tvFileName, tvNow);
                                                                                                }
                                                                                              }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // When the chain falls through, id holds the failing lookup's id. If only tv_now is missing,
    // for example, the chain reaches its check, id equals R.id.tv_now, and the name returned ends
    // in id/tv_now. An id the resources do not know would throw Resources.NotFoundException
    // instead.
    String missingId = view.getResources().getResourceName(id);
    // The fixed prefix plus the resource name form the whole message, so a caller that catches
    // this exception can tell which view was absent only by parsing that text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters come only from the
   * layout file itself.
   */
  public static TextLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here means a given parent only shapes the inflated root's layout parameters;
    // attaching is done by the explicit addView below, and only when asked.
    View root = inflater.inflate(R.layout.text_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // wanting attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the root captured in bind, the same object exposed as textLayout.
    return rootView;
  }
}
