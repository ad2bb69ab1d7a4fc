/*
 * Lifecycle callbacks for a host activity that act on SimulateSDK's shared floating-menu state.
 * onResume builds the floating logo menu once and stores it in simulateSdk.mFloatMenu. Its icons
 * are looked up by name through the SDK's stored context, and its items come from the list that
 * initSDK fills. onDestroy tears the menu down and dismisses any open float dialog.
 * onActivityResult and onBackPressed only show toasts.
 */
package com.landeza.achive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.landeza.achive.floatbar.FloatLogoMenu;
import com.landeza.integrate.adapter.ActivityListenerAdapter;

final class SimulateActivityListener extends ActivityListenerAdapter {
    private SimulateSDK simulateSdk;
    SimulateActivityListener(SimulateSDK simulateSdk, Activity activity) {
        this.simulateSdk = simulateSdk;
        this.activity = activity;
    }
    
    /**
     * FloatMenuClickListener also uses this activity as the context for its toast.
     */
    final Activity activity;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(activity, "渠道端检测到了onActivityResult执行！", Toast.LENGTH_SHORT).show();
    }
    @Override
    public final void onBackPressed() {
        Toast.makeText(activity, "渠道端检测到了onBackPressed执行！", Toast.LENGTH_SHORT).show();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    }
    @Override
    public final void onDestroy() {
        // destroyFloat sets mFloatMenu back to null, which is the value the check in onResume
        // tests before building a menu.
        simulateSdk.destroyFloat();
        super.onDestroy();
        if (simulateSdk.mBaseFloatDailog != null){
            simulateSdk.mBaseFloatDailog.dismiss();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from building a second menu on top of the first.
        if (simulateSdk.mFloatMenu == null){
            // Resource ids come from simulateSdk.mContext, so initSDK must have set it before the
            // first resume; a name with no matching drawable yields id 0.
            simulateSdk.mFloatMenu = new FloatLogoMenu.Builder()
                    .withActivity(activity)
                    .logo(BitmapFactory.decodeResource(activity.getResources(), this.simulateSdk.mContext.getResources().getIdentifier("yw_game_logo", "drawable", this.simulateSdk.mContext.getPackageName())))
                    .drawCicleMenuBg(true)
                            .backMenuColor(0xffe4e3e1)
                            .setBgDrawable(activity.getResources().getDrawable(this.simulateSdk.mContext.getResources().getIdentifier("yw_game_float_menu_bg", "drawable", this.simulateSdk.mContext.getPackageName())))
                    .setFloatItems(this.simulateSdk.itemList)
                            .defaultLocation(1)
                            .drawRedPointNum(false)
                    .showWithListener(new FloatMenuClickListener(this));
        }
    }
    @Override
    public final void onStart() {
        super.onStart();
    }
}
