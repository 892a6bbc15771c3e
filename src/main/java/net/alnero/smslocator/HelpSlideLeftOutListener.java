/*
 * Shared end-of-slide handler for the help and how-it-works pages. The constructors build the
 * resource name once, and onAnimationEnd looks that name up among the app's mipmaps and sets the
 * result on the view.
 */
package net.alnero.smslocator;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the old page has slid out of the image view, puts the new page, help_NN, into it, so that
 * the view keeps showing the page that is now in the layout's background.
 */
public class HelpSlideLeftOutListener implements Animation.AnimationListener {

    ImageView imageView;
    String pageName;

    public HelpSlideLeftOutListener(HelpActivity activity, String pageSuffix){
        this(activity.imageView, "help_" + pageSuffix);
    }

    /**
     * For HowItWorksSlideLeftOutListener, which does the same with its own page names.
     */
    HelpSlideLeftOutListener(ImageView imageView, String pageName){
        this.imageView = imageView;
        this.pageName = pageName;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The lookup is by name at run time, so the suffix must spell the resource exactly. For
        // example, suffix "01" looks up help_01 in the app's own package.
        imageView.setImageResource(imageView.getResources().
                getIdentifier(pageName, "mipmap", imageView.getContext().getPackageName()));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
