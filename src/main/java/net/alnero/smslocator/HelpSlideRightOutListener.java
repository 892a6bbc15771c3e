/*
 * Adds no behaviour: the constructor forwards the activity and suffix unchanged to
 * HelpSlideLeftOutListener.
 */
package net.alnero.smslocator;

/**
 * The right slide ends as the left one does.
 */
public class HelpSlideRightOutListener extends HelpSlideLeftOutListener {

    public HelpSlideRightOutListener(HelpActivity activity, String pageSuffix){
        super(activity, pageSuffix);
    }
}
