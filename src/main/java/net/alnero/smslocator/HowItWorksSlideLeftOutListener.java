/*
 * Reuses the parent's onAnimationEnd unchanged. Only the name prefix differs, passed through the
 * package-private constructor together with the activity's image view.
 */
package net.alnero.smslocator;

/**
 * Puts howitworks_NN into the image view when the old page has slid out, as HelpSlideLeftOutListener
 * does for the help pages.
 */
public class HowItWorksSlideLeftOutListener extends HelpSlideLeftOutListener {

    public HowItWorksSlideLeftOutListener(HowItWorksActivity activity, String pageSuffix){
        super(activity.imageView, "howitworks_" + pageSuffix);
    }
}
