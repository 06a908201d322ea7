/*
 * Info screen for the signed-in user. The User comes from saved state, or else from the
 * application's current user. Changes arriving by event are written onto that object, and a new
 * nickname also becomes the title. The object is saved in instance state and passed to the update
 * screens on taps.
 */
package com.dranoto.vahoo.ui.main.personal.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.main.personal.info.upadate.avatar.UpdateAvatarActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.nick.UpdateNickActivity;

public class UserInfoActivity extends BaseInfoActivity {

    private User user;

    @Override
    protected void loadArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            user = (User) savedInstanceState.getSerializable("USER");
        } else {
            // No intent extra is read here. bindInfo and the save hooks require a non-null user;
            // only getInitialTitle checks for null.
            user = getCustomApplication().getCurrentUser();
        }

    }

    @Override
    protected void saveAvatar(String path) {
        user.setPicId(path);
    }

    @Override
    protected void saveNickname(String nickname) {
        user.setNickname(nickname);
        titleBar.setTxtTitle(nickname);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("USER", user);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String getInitialTitle() {
        return user != null ? user.getNickname() : null;
    }

    @Override
    protected void bindInfo() {
        if (user.getPicId() != null) {
            avatarImage.setImageURI(Uri.parse(user.getPicId()));
        }
        setFootIdText(user.isScand(), user.getFootId());
        sexText.setText(user.getSex());
    }

    @Override
    protected void onNickClick() {
        startActivity(new Intent(UserInfoActivity.this, UpdateNickActivity.class).putExtra("USER", user));
    }

    @Override
    protected void onAvatarClick() {
        startActivity(new Intent(UserInfoActivity.this, UpdateAvatarActivity.class).putExtra("USER", user));
    }
}
