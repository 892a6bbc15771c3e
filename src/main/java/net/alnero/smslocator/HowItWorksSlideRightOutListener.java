/*
 * Adds no behaviour: the activity and suffix go unchanged to its parent, so the howitworks_ prefix
 * applies.
 */
package net.alnero.smslocator;

/**
 * The right slide ends as the left one does.
 */
public class HowItWorksSlideRightOutListener extends HowItWorksSlideLeftOutListener {

    public HowItWorksSlideRightOutListener(HowItWorksActivity activity, String pageSuffix){
        super(activity, pageSuffix);
    }
}
