/*
 * Web-view screen for one system message that adds a delete action to its options menu.
 * getCallingIntent packs the content, title and message id into extras, and onCreate injects the
 * delete use case. Tapping the menu item's action view opens a confirmation dialog. Confirming
 * sends the delete with the id from the launching intent and closes the screen once the request
 * completes.
 */
package com.torrolix.weidou.genuine.feature.message.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.dagger.component.MessageComponent;
import com.torrolix.weidou.genuine.feature.webview.InternalWebviewActivity;
import com.peldezo.domain.usecase.systemmessage.DeleteSystemMessageUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

public class SystemMessageDetailsActivity extends InternalWebviewActivity {

    public static Intent getCallingIntent(Context context, int id, String content, String title) {
        Intent intent = new Intent(context, SystemMessageDetailsActivity.class);
        intent.putExtra("extra_content", content);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", id);
        return intent;
    }
    @Inject
    DeleteSystemMessageUseCase mUseCase;

    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, so mUseCase is null before this line.
        MessageComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject
                (this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_system_message, menu);
        MenuItem item = menu.findItem(R.id.menu_delete);
        // The listener goes on the item's action view rather than the item, so the menu layout
        // must give menu_delete an action view for this line to work.
        item.getActionView().setOnClickListener(view -> deleteDialog());
        return true;
    }

    private void deleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.confirm_system_message_delete);
        builder.setPositiveButton(android.R.string.ok,
                (dialogInterface, i) -> {
                    // Falls back to id 0 if the launching intent carries no id.
                    mUseCase.setId(getIntent().getIntExtra("extra_id", 0));
                    mUseCase.execute(new DefaultSubscriber() {
                        @Override
                        public void onCompleted() {
                            // Closes only on completion; if the request fails the screen stays
                            // open.
                            finish();
                        }
                    });
                });
        builder.setNegativeButton(android.R.string.cancel,
                (dialogInterface, i) -> dialogInterface.dismiss());
        builder.create()
                .show();
    }


}
