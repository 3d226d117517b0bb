/*
 * Resolves a binding in two steps: an R.layout id is first turned into a local number from 1 to 8,
 * then a switch on that number checks the root view's tag and builds the matching binding.
 * getLayoutId does the reverse, mapping a tag string to its R.layout id. The BR lookup and the
 * layout-tag lookup sit in nested holder classes, which are initialized only on first use. The tag
 * strings in the switch and in InnerLayoutIdLookup must stay identical for the two directions to
 * agree.
 */
package com.selroria.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selroria.android.databinding.ActivityMainRestaurantBindingImpl;
import com.selroria.android.databinding.ActivityPrivacyPolicyBindingImpl;
import com.selroria.android.databinding.FragmentMyBookingsBindingImpl;
import com.selroria.android.databinding.FragmentMyBookingsPastBindingImpl;
import com.selroria.android.databinding.FragmentMyBookingsUpcomingBindingImpl;
import com.selroria.android.databinding.LayoutCampaignRestaurantItemBindingImpl;
import com.selroria.android.databinding.LayoutCollectionViewBindingImpl;
import com.selroria.android.databinding.LayoutDiscoverBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each of the app's data-binding layouts to its binding class. None is a merge layout and
 * none declares variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * checks below read 0 as a layout not in this table.
   */
  private static final int LAYOUT_ACTIVITYMAINRESTAURANT = 1;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 2;

  private static final int LAYOUT_FRAGMENTMYBOOKINGS = 3;

  private static final int LAYOUT_FRAGMENTMYBOOKINGSPAST = 4;

  private static final int LAYOUT_FRAGMENTMYBOOKINGSUPCOMING = 5;

  private static final int LAYOUT_LAYOUTCAMPAIGNRESTAURANTITEM = 6;

  private static final int LAYOUT_LAYOUTCOLLECTIONVIEW = 7;

  private static final int LAYOUT_LAYOUTDISCOVER = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selroria.android.R.layout.activity_main_restaurant, LAYOUT_ACTIVITYMAINRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selroria.android.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selroria.android.R.layout.fragment_my_bookings, LAYOUT_FRAGMENTMYBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selroria.android.R.layout.fragment_my_bookings_past, LAYOUT_FRAGMENTMYBOOKINGSPAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selroria.android.R.layout.fragment_my_bookings_upcoming, LAYOUT_FRAGMENTMYBOOKINGSUPCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selroria.android.R.layout.layout_campaign_restaurant_item, LAYOUT_LAYOUTCAMPAIGNRESTAURANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selroria.android.R.layout.layout_collection_view, LAYOUT_LAYOUTCOLLECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selroria.android.R.layout.layout_discover, LAYOUT_LAYOUTDISCOVER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this table gives 0, so the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view whose root carries no tag fails here, before the switch runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAINRESTAURANT: {
          // The tag must name this same layout with the _0 suffix. A view whose tag names another
          // layout, but is passed with this id, gets the IllegalArgumentException below, which
          // reports the tag it received.
          if ("layout/activity_main_restaurant_0".equals(tag)) {
            return new ActivityMainRestaurantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_restaurant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYBOOKINGS: {
          if ("layout/fragment_my_bookings_0".equals(tag)) {
            return new FragmentMyBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYBOOKINGSPAST: {
          if ("layout/fragment_my_bookings_past_0".equals(tag)) {
            return new FragmentMyBookingsPastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_bookings_past is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYBOOKINGSUPCOMING: {
          if ("layout/fragment_my_bookings_upcoming_0".equals(tag)) {
            return new FragmentMyBookingsUpcomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_bookings_upcoming is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMPAIGNRESTAURANTITEM: {
          if ("layout/layout_campaign_restaurant_item_0".equals(tag)) {
            return new LayoutCampaignRestaurantItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_campaign_restaurant_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLLECTIONVIEW: {
          if ("layout/layout_collection_view_0".equals(tag)) {
            return new LayoutCollectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_collection_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVER: {
          if ("layout/layout_discover_0".equals(tag)) {
            return new LayoutDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null without a lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view this method
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 is mapped, to "_all"; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new, empty list on each call: this mapper pulls in no other mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_main_restaurant_0", com.selroria.android.R.layout.activity_main_restaurant);
      sKeys.put("layout/activity_privacy_policy_0", com.selroria.android.R.layout.activity_privacy_policy);
      sKeys.put("layout/fragment_my_bookings_0", com.selroria.android.R.layout.fragment_my_bookings);
      sKeys.put("layout/fragment_my_bookings_past_0", com.selroria.android.R.layout.fragment_my_bookings_past);
      sKeys.put("layout/fragment_my_bookings_upcoming_0", com.selroria.android.R.layout.fragment_my_bookings_upcoming);
      sKeys.put("layout/layout_campaign_restaurant_item_0", com.selroria.android.R.layout.layout_campaign_restaurant_item);
      sKeys.put("layout/layout_collection_view_0", com.selroria.android.R.layout.layout_collection_view);
      sKeys.put("layout/layout_discover_0", com.selroria.android.R.layout.layout_discover);
    }
  }
}
