/*
 * Turns the home screen layout into one object of typed view references. Either inflate overload
 * loads the layout resource and passes the root to bind. bind looks up nineteen required children
 * by ID in a fixed order, casts the root to RelativeLayout and hands everything to the private
 * constructor. Since only bind constructs the class, every instance holds non-null references from
 * a single view hierarchy. The first child that can't be found ends binding with a
 * NullPointerException naming its resource ID, and later IDs are not checked.
 */
package com.app.rupiyarush.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.rupiyarush.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, this is final and set once by the constructor from what
   * bind found, so it can't be null or be repointed later.
   */
  @NonNull
  public final Button btnEnterCode;

  @NonNull
  public final MaterialCardView cardDailyChecking;

  @NonNull
  public final MaterialCardView cardSpecialBonus;

  @NonNull
  public final MaterialCardView cardSpinWheel;

  @NonNull
  public final MaterialCardView cardWatchAndEarn;

  @NonNull
  public final RelativeLayout headerTrendingTasks;

  @NonNull
  public final LottieAnimationView iconPromo;

  @NonNull
  public final ImageView ivAnnouncementBell;

  @NonNull
  public final ImageView ivUserProfile;

  @NonNull
  public final LinearLayout llTrendingTasksContainer;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final RecyclerView rvOfferwalls;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPoints;

  @NonNull
  public final TextView tvViewAllTasks;

  @NonNull
  public final ViewPager2 viewPagerImageSlider;

  /**
   * Private, so only bind can call it; it stores the references as given and does no checks of its
   * own, relying on bind to have rejected any missing view.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEnterCode,
      @NonNull MaterialCardView cardDailyChecking, @NonNull MaterialCardView cardSpecialBonus,
      @NonNull MaterialCardView cardSpinWheel, @NonNull MaterialCardView cardWatchAndEarn,
      @NonNull RelativeLayout headerTrendingTasks, @NonNull LottieAnimationView iconPromo,
      @NonNull ImageView ivAnnouncementBell, @NonNull ImageView ivUserProfile,
      @NonNull LinearLayout llTrendingTasksContainer, @NonNull LinearLayout llWallet,
      @NonNull RecyclerView rvOfferwalls, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout topBar, @NonNull TextView tvGreeting, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPoints, @NonNull TextView tvViewAllTasks,
      @NonNull ViewPager2 viewPagerImageSlider) {
    this.rootView = rootView;
    this.btnEnterCode = btnEnterCode;
    this.cardDailyChecking = cardDailyChecking;
    this.cardSpecialBonus = cardSpecialBonus;
    this.cardSpinWheel = cardSpinWheel;
    this.cardWatchAndEarn = cardWatchAndEarn;
    this.headerTrendingTasks = headerTrendingTasks;
    this.iconPromo = iconPromo;
    this.ivAnnouncementBell = ivAnnouncementBell;
    this.ivUserProfile = ivUserProfile;
    this.llTrendingTasksContainer = llTrendingTasksContainer;
    this.llWallet = llWallet;
    this.rvOfferwalls = rvOfferwalls;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.tvGreeting = tvGreeting;
    this.tvUserName = tvUserName;
    this.tvUserPoints = tvUserPoints;
    this.tvViewAllTasks = tvViewAllTasks;
    this.viewPagerImageSlider = viewPagerImageSlider;
  }

  /**
   * Narrows ViewBinding's View-typed getRoot to RelativeLayout, so callers that need
   * layout-specific methods need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot whatever the caller asked, so a non-null parent only supplies
    // layout params to the root; the addView call below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // If attachToParent is true, parent must not be null, otherwise addView throws before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a child is missing the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout containing all nineteen IDs with views of the
   * declared types; this works on any already inflated hierarchy, not only one made by inflate.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so when a break leaves this block it still holds
    // the ID that failed, for the message below.
    missingId: {
      id = R.id.btnEnterCode;
      // The lookup's result type is inferred from the variable, so a view found under this ID but
      // of another class fails with a ClassCastException here, not a null.
      Button btnEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCode == null) {
        break missingId;
      }

      id = R.id.cardDailyChecking;
      MaterialCardView cardDailyChecking = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyChecking == null) {
        break missingId;
      }

      id = R.id.cardSpecialBonus;
      MaterialCardView cardSpecialBonus = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecialBonus == null) {
        break missingId;
      }

      id = R.id.cardSpinWheel;
      MaterialCardView cardSpinWheel = ViewBindings.findChildViewById(rootView, id);
      if (cardSpinWheel == null) {
        break missingId;
      }

      id = R.id.cardWatchAndEarn;
      MaterialCardView cardWatchAndEarn = ViewBindings.findChildViewById(rootView, id);
      if (cardWatchAndEarn == null) {
        break missingId;
      }

      id = R.id.headerTrendingTasks;
      RelativeLayout headerTrendingTasks = ViewBindings.findChildViewById(rootView, id);
      if (headerTrendingTasks == null) {
        break missingId;
      }

      id = R.id.iconPromo;
      LottieAnimationView iconPromo = ViewBindings.findChildViewById(rootView, id);
      if (iconPromo == null) {
        break missingId;
      }

      id = R.id.ivAnnouncementBell;
      ImageView ivAnnouncementBell = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementBell == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      ImageView ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.llTrendingTasksContainer;
      LinearLayout llTrendingTasksContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTrendingTasksContainer == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.rvOfferwalls;
      // Worked case: if the layout lacks rvOfferwalls, the eleven lookups before it succeed and id
      // becomes R.id.rvOfferwalls. The null check then breaks out, and the message ends with its
      // resource name, of the form <package>:id/rvOfferwalls. scrollView and the later IDs are
      // never looked up.
      RecyclerView rvOfferwalls = ViewBindings.findChildViewById(rootView, id);
      if (rvOfferwalls == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserPoints;
      TextView tvUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoints == null) {
        break missingId;
      }

      id = R.id.tvViewAllTasks;
      TextView tvViewAllTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllTasks == null) {
        break missingId;
      }

      id = R.id.viewPagerImageSlider;
      ViewPager2 viewPagerImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImageSlider == null) {
        break missingId;
      }

      // Only reached when all nineteen lookups returned views; the root cast fails with a
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, btnEnterCode, cardDailyChecking,
          cardSpecialBonus, cardSpinWheel, cardWatchAndEarn, headerTrendingTasks, iconPromo,
          ivAnnouncementBell, ivUserProfile, llTrendingTasksContainer, llWallet, rvOfferwalls,
          scrollView, topBar, tvGreeting, tvUserName, tvUserPoints, tvViewAllTasks,
          viewPagerImageSlider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view is missing rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
