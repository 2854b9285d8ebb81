/*
 * Connects the banner with id ads in the welcome layout to the activity's ads field when
 * ButterKnife binds the screen, and clears that field again on unbind.
 */
package xyz.brasarix.hongbao.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;

import xyz.brasarix.hongbao.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ads, "field 'ads'");
    target.ads = finder.castView(view, R.id.ads, "field 'ads'");
  }

  @Override public void unbind(T target) {
    target.ads = null;
  }
}
