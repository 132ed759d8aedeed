/*
 * Opens a content page from a share schema: launch passes the position id and schema as intent
 * extras, and onCreate reads them back, builds a KsScene, asks the KsAdSDK load manager for the
 * page and hosts its fragment in fl_media_share_host.
 */
package com.privatro.sff.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.privatro.sff.R;
import com.privatro.sff.share.ShareInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class TestMediaShareActivity extends FragmentActivity {

  private KsContentPage contentPage;

  public static void launch(@NonNull Context context, long posId, @NonNull ShareInfo shareInfo){
    String shareSchema = shareInfo.getShareSchema();
    // A null or empty schema returns without starting the activity, so this path never opens the
    // page without a schema.
    if(TextUtils.isEmpty(shareSchema)){
      return;
    }
    Intent intent = new Intent(context,TestMediaShareActivity.class);
    intent.putExtra("posId",posId);
    intent.putExtra("shareSchema",shareSchema);
    context.startActivity(intent);
  }

  private Intent intent;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_share);
    intent = getIntent();
    // posId falls back to 0 when the extra is absent.
    long posId = intent.getLongExtra("posId",0);
    String shareSchema = intent.getStringExtra("shareSchema");
    KsScene scene = new KsScene.Builder(posId).build();
    contentPage = KsAdSDK.getLoadManager().loadContentPageBySchema(scene,shareSchema);
    // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost of
    // the transaction being lost if the activity is later restored.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fl_media_share_host, contentPage.getFragment())
        .commitAllowingStateLoss();
  }
}
