/*
 * Binds one banner page to an image URL. initView finds the ImageView, and updateUI loads each URL
 * into it, picking rounded loading from the radius.
 */
package com.norvotix.main.widget;

import android.view.View;
import android.widget.ImageView;

import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.R;
import com.bigkoo.convenientbanner.holder.Holder;

public class NetworkImageHolderView extends Holder<String> {

    private ImageView imageView;
    /**
     * The corners' radius in dp; 0 with the one-argument constructor, a square picture.
     */
    private int radius = 0;

    public NetworkImageHolderView(View itemView) {
        super(itemView);
    }

    public NetworkImageHolderView(View itemView, int radius) {
        super(itemView);
        this.radius = radius;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.img_banner);
    }

    @Override
    public void updateUI(String url) {
        // Any nonzero radius, even a negative one, takes the rounded path.
        if (radius == 0) {
            ImageLoader.loadUrl(imageView, url);
        } else {
            ImageLoader.loadUrlRounded(imageView, url, radius);
        }
    }

}
