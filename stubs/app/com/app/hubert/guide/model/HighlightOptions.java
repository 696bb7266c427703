package com.app.hubert.guide.model;

import com.app.hubert.guide.listener.OnHighlightDrewListener;

/**
 * Stand-in for the guide library's highlight options. Smallest compiling form: the [Goods] issue completes this stand-in.
 */
public class HighlightOptions {

    public static class Builder {
        public Builder setOnHighlightDrewListener(OnHighlightDrewListener listener) {
            return this;
        }

        public Builder isFetchLocationEveryTime(boolean everyTime) {
            return this;
        }

        public Builder setRelativeGuide(RelativeGuide guide) {
            return this;
        }

        public HighlightOptions build() {
            return new HighlightOptions();
        }
    }
}
