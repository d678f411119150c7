/*
 * Maps layouts to data bindings for this module but holds no layouts of its own. Both lookup maps
 * are empty, so each getDataBinder call returns null and getLayoutId returns 0. Lookups pass on to
 * the base adapters mapper returned by collectDependencies, and only binding id 0 has a name.
 */
package app.constants;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class AppBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get returns 0 for every layout id and the tag
   * checks below never throw.
   */
  public static final android.util.SparseIntArray LAYOUT_ID_MAP = new android.util.SparseIntArray(0);

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return ResourceNameMap.RESOURCE_NAMES.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    if(LAYOUT_ID_MAP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if(LAYOUT_ID_MAP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a null Integer would throw, hence the null check; an unknown tag gives 0.
    Integer tmpVal = FieldIdMap.FIELD_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class FieldIdMap {
    public static final java.util.HashMap<String, Integer> FIELD_ID_MAP
        = new java.util.HashMap<String, Integer>(0);
  }

  public static class ResourceNameMap {
    public static final android.util.SparseArray<String> RESOURCE_NAMES
        = new android.util.SparseArray<String>(1);
    static {
      // Id 0 maps to "_all"; convertBrIdToString returns null for any other id.
      RESOURCE_NAMES.put(0, "_all");
    }
  }

}
