/*
 * Maps layout resource ids and view tags to the generated data-binding classes for two layouts. A
 * layout id is first translated through a sparse table into a local constant, then the root view's
 * tag is checked against the expected layout tag, and only then is the matching binding built. A
 * separate table maps tag strings back to layout ids, and binding-variable ids map to names. The
 * base-adapters library mapper is returned as a dependency.
 */
package com.torrolix.weidou.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrolix.weidou.activity.databinding.DialogCommontWidgetBindingImpl;
import com.torrolix.weidou.activity.databinding.LottieMenuItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGCOMMONTWIDGET = 1;

  private static final int LAYOUT_LOTTIEMENUITEM = 2;

  /**
   * Unknown layout ids read back as 0 from this table, which is why callers test for a value above
   * 0 and why the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torrolix.weidou.activity.R.layout.dialog_commont_widget, LAYOUT_DIALOGCOMMONTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torrolix.weidou.activity.R.layout.lottie_menu_item, LAYOUT_LOTTIEMENUITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCOMMONTWIDGET: {
          // Example: a view inflated from dialog_commont_widget must carry exactly this tag
          // string; any other tag throws instead of building the wrong binding class.
          if ("layout/dialog_commont_widget_0".equals(tag)) {
            return new DialogCommontWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_commont_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTIEMENUITEM: {
          if ("layout/lottie_menu_item_0".equals(tag)) {
            return new LottieMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottie_menu_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not one of the two handled here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here binds several root views, so a known layout still ends in null once the tag
      // check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same value the layout table uses for a missing entry.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_commont_widget_0", com.torrolix.weidou.activity.R.layout.dialog_commont_widget);
      sKeys.put("layout/lottie_menu_item_0", com.torrolix.weidou.activity.R.layout.lottie_menu_item);
    }
  }
}
