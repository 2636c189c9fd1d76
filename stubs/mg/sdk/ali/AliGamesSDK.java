/* Stand-in for the Ali games channel plugin (billing and sign-in services are not rebuilt): a pay
 * is always unpaid and a grant is never given. Its other callbacks do nothing. */
package mg.sdk.ali;

import mg.bridge.Consts.Consts;
import mg.bridge.Imp.GameBridge;
import mg.bridge.wrapper.SDKClass;

public class AliGamesSDK extends SDKClass {
    @Override
    public void onLogin(String message) {
        GameBridge.callJs(Consts.Action.AliGrant, Consts.ResultCode.Fail, null);
    }

    @Override
    public void onPay(String message) {
        GameBridge.callJs(Consts.Action.Pay, Consts.ResultCode.Fail, null);
    }

    @Override
    public void onLogout(String message) {
    }

    @Override
    public void onExit(String message) {
    }

    @Override
    public void onRoleCreate(String message) {
    }

    @Override
    public void onEnterGame(String message) {
    }

    @Override
    public void onLevelUp(String message) {
    }

    @Override
    public void onGameShare(String message) {
    }

    @Override
    public void onOpenUrl(String message) {
    }

    @Override
    public void onExtra(String message) {
    }

    @Override
    public void onHideSplashView(String message) {
    }
}
