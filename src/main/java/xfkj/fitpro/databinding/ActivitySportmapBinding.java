/*
 * Maps the views of the activity_sportmap layout to typed fields so callers can reach them without
 * their own lookups. A caller gets an instance from one of the two inflate methods, which inflate
 * the layout and pass its root to bind, or calls bind directly on a root that already exists. bind
 * looks up every child ID in a fixed order and stops at the first one it cannot find, throwing
 * with that ID's resource name. Only a fully resolved set of views reaches the private
 * constructor, so every public field of a returned binding is non-null.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xfkj.fitpro.R;
import xfkj.fitpro.view.DinengaltFontsTextView;
import xfkj.fitpro.view.slidelock.SlideLockView;

/**
 * A view binding for the layout file: activity_sportmap.xml.
 */
public final class ActivitySportmapBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; it is the same object that bind also stores in
     * sportContent.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Found by searching the root's children and their subtrees, never the root itself, so this is
     * always a descendant of rootView and a different view.
     */
    @NonNull
    public final RelativeLayout activityMain;
    @NonNull
    public final Chronometer cmPasstime;
    @NonNull
    public final FrameLayout flCountTimer;
    @NonNull
    public final FrameLayout frmMapview;
    @NonNull
    public final LinearLayout llContinuePause;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RelativeLayout rlMap;
    @NonNull
    public final SlideLockView slideLock;
    /**
     * Not looked up by ID: bind fills it with the root view cast to RelativeLayout, so it is
     * always the same instance as rootView and getRoot().
     */
    @NonNull
    public final RelativeLayout sportContent;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tvCal;
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final TextView tvKm;
    @NonNull
    public final TextView tvMileage;
    @NonNull
    public final DinengaltFontsTextView tvNumberAnim;
    @NonNull
    public final TextView tvPause;
    @NonNull
    public final RadioButton tvSignal1;
    @NonNull
    public final RadioButton tvSignal2;
    @NonNull
    public final RadioButton tvSignal3;
    @NonNull
    public final TextView tvSpeed;

    /**
     * Private, so bind is the only caller, and bind passes only references it has already checked
     * for null; the constructor itself stores them without checks.
     */
    private ActivitySportmapBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityMain, @NonNull Chronometer cmPasstime,
            @NonNull FrameLayout flCountTimer, @NonNull FrameLayout frmMapview,
            @NonNull LinearLayout llContinuePause, @NonNull LinearLayout llTop,
            @NonNull RelativeLayout rlMap, @NonNull SlideLockView slideLock,
            @NonNull RelativeLayout sportContent, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tvCal, @NonNull TextView tvContinue,
            @NonNull TextView tvKm, @NonNull TextView tvMileage,
            @NonNull DinengaltFontsTextView tvNumberAnim, @NonNull TextView tvPause,
            @NonNull RadioButton tvSignal1, @NonNull RadioButton tvSignal2,
            @NonNull RadioButton tvSignal3, @NonNull TextView tvSpeed) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.cmPasstime = cmPasstime;
        this.flCountTimer = flCountTimer;
        this.frmMapview = frmMapview;
        this.llContinuePause = llContinuePause;
        this.llTop = llTop;
        this.rlMap = rlMap;
        this.slideLock = slideLock;
        this.sportContent = sportContent;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvCal = tvCal;
        this.tvContinue = tvContinue;
        this.tvKm = tvKm;
        this.tvMileage = tvMileage;
        this.tvNumberAnim = tvNumberAnim;
        this.tvPause = tvPause;
        this.tvSignal1 = tvSignal1;
        this.tvSignal2 = tvSignal2;
        this.tvSignal3 = tvSignal3;
        this.tvSpeed = tvSpeed;
    }

    /**
     * Returns exactly the view handed to bind; after inflate that is the freshly inflated layout
     * root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the result detached, so the root's own layout parameters
     * are not resolved against any container until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static ActivitySportmapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets layout parameters matching that
     * parent, while the inflater is told not to attach; attaching is done separately by addView.
     * If attachToParent is true the parent must be non-null, because addView is called on it
     * directly and a null parent throws a NullPointerException.
     */
    @NonNull
    public static ActivitySportmapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sportmap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the ID before looking it up, so a break out of the labelled block leaves id
     * holding the first ID that failed. If the root is not a ViewGroup, every lookup returns null
     * and the first ID, activity_main, is the one reported. When an ID occurs more than once, the
     * first match in child order is used.
     */
    @NonNull
    public static ActivitySportmapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.activity_main;
            // Example: if activity_main is found but cm_passtime is not, the block is left right
            // after the cm_passtime check with id set to R.id.cm_passtime, the error names
            // cm_passtime, and none of the later IDs are checked.
            RelativeLayout activityMain = ViewBindings.findChildViewById(rootView, id);
            if (activityMain == null) {
                break missingId;
            }

            id = R.id.cm_passtime;
            Chronometer cmPasstime = ViewBindings.findChildViewById(rootView, id);
            if (cmPasstime == null) {
                break missingId;
            }

            id = R.id.fl_count_timer;
            FrameLayout flCountTimer = ViewBindings.findChildViewById(rootView, id);
            if (flCountTimer == null) {
                break missingId;
            }

            id = R.id.frm_mapview;
            FrameLayout frmMapview = ViewBindings.findChildViewById(rootView, id);
            if (frmMapview == null) {
                break missingId;
            }

            id = R.id.ll_continue_pause;
            LinearLayout llContinuePause = ViewBindings.findChildViewById(rootView, id);
            if (llContinuePause == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.rlMap;
            RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, id);
            if (rlMap == null) {
                break missingId;
            }

            id = R.id.slideLock;
            SlideLockView slideLock = ViewBindings.findChildViewById(rootView, id);
            if (slideLock == null) {
                break missingId;
            }

            // Throws ClassCastException rather than the missing-ID error if the root is not a
            // RelativeLayout, and that can only happen once the eight lookups above have all
            // succeeded.
            RelativeLayout sportContent = (RelativeLayout) rootView;

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tvCal;
            TextView tvCal = ViewBindings.findChildViewById(rootView, id);
            if (tvCal == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_km;
            TextView tvKm = ViewBindings.findChildViewById(rootView, id);
            if (tvKm == null) {
                break missingId;
            }

            id = R.id.tvMileage;
            TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvMileage == null) {
                break missingId;
            }

            id = R.id.tv_number_anim;
            DinengaltFontsTextView tvNumberAnim = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberAnim == null) {
                break missingId;
            }

            id = R.id.tv_pause;
            TextView tvPause = ViewBindings.findChildViewById(rootView, id);
            if (tvPause == null) {
                break missingId;
            }

            id = R.id.tv_signal_1;
            RadioButton tvSignal1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSignal1 == null) {
                break missingId;
            }

            id = R.id.tv_signal_2;
            RadioButton tvSignal2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSignal2 == null) {
                break missingId;
            }

            id = R.id.tv_signal_3;
            RadioButton tvSignal3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSignal3 == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // The root goes in twice, once as the private root and once as sportContent.
            return new ActivitySportmapBinding((RelativeLayout) rootView, activityMain, cmPasstime,
                    flCountTimer, frmMapview, llContinuePause, llTop, rlMap, slideLock, sportContent,
                    tv1, tv2, tv3, tvCal, tvContinue, tvKm, tvMileage, tvNumberAnim, tvPause,
                    tvSignal1, tvSignal2, tvSignal3, tvSpeed);
        }
        // Reached only by a break, with id still set to the failing lookup; getResourceName turns
        // it into the full package:type/entry name, which is more readable in the message than the
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
