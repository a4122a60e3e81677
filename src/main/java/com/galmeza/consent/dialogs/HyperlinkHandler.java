package com.galmeza.consent.dialogs;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A click on the sign-in page's address in the hint: starts a login through the browser, or, with one under way,
 * opens the page again.
 */
final class HyperlinkHandler implements HyperlinkListener {
  private final LoginPanel panel;

  HyperlinkHandler(LoginPanel panel, JEditorPane pane) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
      return;
    }
    LoginService service = panel.loginService;
    if (service == null || service.isDone(0, 0, 0)) {
      panel.state.selectAccount(0x2f81d6c04a93L, null);
    } else {
      BrowserUtil.browse(e.getDescription());
    }
  }
}
