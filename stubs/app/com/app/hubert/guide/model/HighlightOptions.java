package com.app.hubert.guide.model;

import com.app.hubert.guide.listener.OnHighlightDrewListener;

/**
 * Stand-in for the guide library's highlight options: how a highlight is drawn and which guide
 * layout goes with it.
 */
public class HighlightOptions {
    public OnHighlightDrewListener drewListener;
    public RelativeGuide relativeGuide;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnHighlightDrewListener(OnHighlightDrewListener listener) {
            options.drewListener = listener;
            return this;
        }

        /**
         * The stand-in reads the view's place at every drawing anyway.
         */
        public Builder isFetchLocationEveryTime(boolean everyTime) {
            return this;
        }

        public Builder setRelativeGuide(RelativeGuide guide) {
            options.relativeGuide = guide;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
