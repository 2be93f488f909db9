/*
 * Routes calorie, exercise and stand percentages to whichever of three ring views is passed. Each
 * view type numbers its rings differently, so every setter carries its own mapping. Values above
 * 100 are capped, and a view of any other type is silently ignored. startInitAnim lets the
 * multi-layer view animate all three values at once and otherwise sets each ring directly.
 */
package xfkj.fitpro.utils;

import android.view.View;

import xfkj.fitpro.view.CircleThreeProgressView;
import xfkj.fitpro.view.MuiltLayerCircleProgressView;
import xfkj.fitpro.view.SportsCircleProgressBars;

public class SportProgressHelper {
    public static void setCalProgress(View view,int progress){
        // Only the upper bound is clamped, so 150 becomes 100, while negative values pass through
        // unchanged.
        if(progress > 100)progress = 100;
        // Calories go to the first ring of the multi-layer view, progress2 of the three-ring view
        // and progress3 of the sports bars.
        if(view instanceof MuiltLayerCircleProgressView){
            ((MuiltLayerCircleProgressView) view).setCircleView1Progress(progress);
        }
        else if(view instanceof CircleThreeProgressView){
            ((CircleThreeProgressView)view).setProgress2(progress);
        }else if(view instanceof SportsCircleProgressBars){
            ((SportsCircleProgressBars)view).setProgress3(progress);
        }
    }

    public static void setExerciseProgress(View view,int progress){
        if(progress > 100)progress = 100;
        // Exercise maps to ring 2, progress3 and progress1 respectively, so the same metric lands
        // on a differently numbered ring per view.
        if(view instanceof MuiltLayerCircleProgressView){
            ((MuiltLayerCircleProgressView) view).setCircleView2Progress(progress);
        }
        else if(view instanceof CircleThreeProgressView){
            ((CircleThreeProgressView)view).setProgress3(progress);
        }else if(view instanceof SportsCircleProgressBars){
            ((SportsCircleProgressBars)view).setProgress1(progress);
        }
    }

    public static void setStandProgress(View view,int progress){
        if(progress > 100)progress = 100;
        if(view instanceof MuiltLayerCircleProgressView){
            ((MuiltLayerCircleProgressView) view).setCircleView3Progress(progress);
        }
        else if(view instanceof CircleThreeProgressView){
            ((CircleThreeProgressView)view).setProgress1(progress);
        }else if(view instanceof SportsCircleProgressBars){
            ((SportsCircleProgressBars)view).setProgress2(progress);
        }
    }


    /**
     * On the multi-layer path the raw values reach the view without the 100 cap that the setters
     * apply.
     */
    public static void startInitAnim(View view,int cal,int exercise,int stand){
        if(view instanceof MuiltLayerCircleProgressView){
            ((MuiltLayerCircleProgressView) view).startInitAnim(cal,exercise,stand);
        }else{
            setCalProgress(view,cal);
            setExerciseProgress(view,exercise);
            setStandProgress(view,stand);
        }
    }

}
