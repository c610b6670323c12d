/*
 * Shows the login layout and, when the WeChat button is tapped, sends a WeChat authorization
 * request through the Open SDK.
 */
package com.selroria.auxiliaryapp.ui.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.open.wx.WechatManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class TestActivity extends CaptionActivity {

	private TextView mLoginWechat;
	public WechatManager mWechatManager;

	private IWXAPI wxAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		// The API object is created with signature checking on and registered under the same app
		// id before any request is sent.
		wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxAPI.registerApp("YOUR_WECHAT_APP_ID");

		mWechatManager = new WechatManager(this);
		mLoginWechat = (TextView) findViewById(R.id.login_wechat);

		mLoginWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	/**
	 * 微信登录
	 */
	public void login() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// The current time in milliseconds is the request state, so each tap sends a different
		// value.
		req.state = String.valueOf(System.currentTimeMillis());

		wxAPI.sendReq(req);
	}

}
