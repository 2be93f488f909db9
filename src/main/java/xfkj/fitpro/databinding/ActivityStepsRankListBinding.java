/*
 * Resolves the views of the activity_steps_rank_list layout into typed fields, with a LinearLayout
 * as the root. inflate builds the layout and hands its root to bind, and bind can also be called
 * directly on a root that already exists. bind checks the IDs one at a time in a fixed order and
 * fails on the first one that is missing, so a returned binding never holds a null field. Views
 * are only collected here; no listener, text or adapter is set on any of them.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;
import xfkj.fitpro.view.RxRunTextView;
import xfkj.fitpro.view.polygon.view.PolygonImageView;

/**
 * A view binding for the layout file: activity_steps_rank_list.xml.
 */
public final class ActivityStepsRankListBinding implements ViewBinding {

    /**
     * Private, and returned by getRoot; bind casts the incoming root to LinearLayout only after
     * every child lookup has succeeded.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnRight;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageButton imgBtnRight;
    @NonNull
    public final ImageView imgLeft;
    @NonNull
    public final ImageView imgOne;
    /**
     * The One, Two and Three suffixes mark three parallel sets of ImageView, PolygonImageView,
     * nickname TextView and rank-number TextView. Each field is looked up under its own ID, so a
     * layout that drops any single member of a set fails in bind.
     */
    @NonNull
    public final PolygonImageView imgOneTimes;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final ImageView imgThree;
    @NonNull
    public final PolygonImageView imgThreeTimes;
    @NonNull
    public final ImageView imgTwo;
    @NonNull
    public final PolygonImageView imgTwoTimes;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is the androidx.appcompat Toolbar, not the framework one. findChildViewById returns an
     * unchecked generic type, so assigning the result to this variable casts it, and a view of a
     * different class under the toolbar ID throws ClassCastException at that lookup rather than
     * the missing-ID error.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarBack;
    @NonNull
    public final RxRunTextView toolbarTitle;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvNicknameOne;
    @NonNull
    public final TextView tvNicknameThree;
    @NonNull
    public final TextView tvNicknameTwo;
    @NonNull
    public final TextView tvRankNumOne;
    @NonNull
    public final TextView tvRankNumThree;
    @NonNull
    public final TextView tvRankNumTwo;

    /**
     * Reached only from bind, after all 22 child references and the root have been resolved; the
     * constructor only stores them.
     */
    private ActivityStepsRankListBinding(@NonNull LinearLayout rootView, @NonNull Button btnRight,
            @NonNull ImageView imgBack, @NonNull ImageButton imgBtnRight,
            @NonNull ImageView imgLeft, @NonNull ImageView imgOne,
            @NonNull PolygonImageView imgOneTimes, @NonNull ImageView imgRight,
            @NonNull ImageView imgThree, @NonNull PolygonImageView imgThreeTimes,
            @NonNull ImageView imgTwo, @NonNull PolygonImageView imgTwoTimes,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull RelativeLayout toolbarBack, @NonNull RxRunTextView toolbarTitle,
            @NonNull TextView tvFinish, @NonNull TextView tvNicknameOne,
            @NonNull TextView tvNicknameThree, @NonNull TextView tvNicknameTwo,
            @NonNull TextView tvRankNumOne, @NonNull TextView tvRankNumThree,
            @NonNull TextView tvRankNumTwo) {
        this.rootView = rootView;
        this.btnRight = btnRight;
        this.imgBack = imgBack;
        this.imgBtnRight = imgBtnRight;
        this.imgLeft = imgLeft;
        this.imgOne = imgOne;
        this.imgOneTimes = imgOneTimes;
        this.imgRight = imgRight;
        this.imgThree = imgThree;
        this.imgThreeTimes = imgThreeTimes;
        this.imgTwo = imgTwo;
        this.imgTwoTimes = imgTwoTimes;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
        this.tvFinish = tvFinish;
        this.tvNicknameOne = tvNicknameOne;
        this.tvNicknameThree = tvNicknameThree;
        this.tvNicknameTwo = tvNicknameTwo;
        this.tvRankNumOne = tvRankNumOne;
        this.tvRankNumThree = tvRankNumThree;
        this.tvRankNumTwo = tvRankNumTwo;
    }

    /**
     * Returns the view bind was given, typed as the LinearLayout it was cast to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and false, so the root comes
     * back detached and without layout parameters from any container.
     */
    @NonNull
    public static ActivityStepsRankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent to get matching layout parameters but always tells the inflater
     * not to attach, then calls addView itself when attachToParent is true. A null parent together
     * with true fails at addView with a NullPointerException.
     */
    @NonNull
    public static ActivityStepsRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_steps_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a labelled block: each lookup that returns null breaks out with id still set to that
     * lookup's ID, and the code after the block reports it. Lookups search the root's children and
     * their subtrees, never the root itself.
     */
    @NonNull
    public static ActivityStepsRankListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the first check, so a root that is not a ViewGroup, where every lookup
            // yields null, is always reported as missing btn_right.
            id = R.id.btn_right;
            Button btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_btn_right;
            ImageButton imgBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnRight == null) {
                break missingId;
            }

            id = R.id.img_left;
            ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.img_one;
            ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
            if (imgOne == null) {
                break missingId;
            }

            id = R.id.img_one_times;
            PolygonImageView imgOneTimes = ViewBindings.findChildViewById(rootView, id);
            if (imgOneTimes == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.img_three;
            ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
            if (imgThree == null) {
                break missingId;
            }

            id = R.id.img_three_times;
            PolygonImageView imgThreeTimes = ViewBindings.findChildViewById(rootView, id);
            if (imgThreeTimes == null) {
                break missingId;
            }

            id = R.id.img_two;
            ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
            if (imgTwo == null) {
                break missingId;
            }

            id = R.id.img_two_times;
            PolygonImageView imgTwoTimes = ViewBindings.findChildViewById(rootView, id);
            if (imgTwoTimes == null) {
                break missingId;
            }

            // Only its presence is checked here; no adapter or layout manager is set in this
            // class.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            RelativeLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            RxRunTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_finish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tv_nickname_one;
            TextView tvNicknameOne = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameOne == null) {
                break missingId;
            }

            id = R.id.tv_nickname_three;
            TextView tvNicknameThree = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameThree == null) {
                break missingId;
            }

            id = R.id.tv_nickname_two;
            TextView tvNicknameTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameTwo == null) {
                break missingId;
            }

            id = R.id.tv_rank_num_one;
            TextView tvRankNumOne = ViewBindings.findChildViewById(rootView, id);
            if (tvRankNumOne == null) {
                break missingId;
            }

            id = R.id.tv_rank_num_three;
            TextView tvRankNumThree = ViewBindings.findChildViewById(rootView, id);
            if (tvRankNumThree == null) {
                break missingId;
            }

            id = R.id.tv_rank_num_two;
            TextView tvRankNumTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvRankNumTwo == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of another type with all 22 IDs present
            // still throws ClassCastException here rather than returning a binding.
            return new ActivityStepsRankListBinding((LinearLayout) rootView, btnRight, imgBack,
                    imgBtnRight, imgLeft, imgOne, imgOneTimes, imgRight, imgThree, imgThreeTimes,
                    imgTwo, imgTwoTimes, recyclerView, toolbar, toolbarBack, toolbarTitle, tvFinish,
                    tvNicknameOne, tvNicknameThree, tvNicknameTwo, tvRankNumOne, tvRankNumThree,
                    tvRankNumTwo);
        }
        // Example: with every view present except tv_rank_num_two, id still holds
        // R.id.tv_rank_num_two, and the message ends with that ID's full package:type/entry
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
