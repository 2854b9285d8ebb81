// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner is not served): makes a page's holder.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
