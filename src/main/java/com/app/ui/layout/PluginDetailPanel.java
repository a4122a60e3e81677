/*
 * Shows one plug-in's detail: a read-only text area with its name, id, version, enabled state and
 * licence, and a check box that switches the plug-in on or off. Toggling the box puts a new
 * PluginState into the shared PluginModel and rebuilds the text. It then publishes the descriptor
 * on the ListenerRegistry and calls each added listener in order. update() rebuilds everything
 * from the model, both at construction and each time the panel is added to a hierarchy.
 */
package com.app.ui.layout;

import com.app.model.data.Payload;
import com.app.ui.core.Descriptor;
import com.app.ui.core.MessageBundle;
import com.app.ui.core.PluginState;
import com.galmeza.consent.dialogs.ListenerRegistry;
import com.intellij.openapi.Disposable;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * The detail of one plug-in: its name, id, version, state and licence above, the switch that enables it below
 * (laid out by FooterLayoutPanel). A change is published on the registry, then handed to the listeners.
 */
final class PluginDetailPanel extends JPanel implements Disposable {
  private final Descriptor descriptor;
  private final PluginModel model;
  private final ListenerRegistry registry;
  private final String version;
  /**
   * A copy-on-write list, so adding a listener, or clearing the list in dispose, while setActive
   * iterates it does not disturb that iteration.
   */
  private final List<Consumer<Descriptor>> listeners = new CopyOnWriteArrayList<>();
  private final JTextArea info = new JTextArea();
  private final JBCheckBox enabledBox = new JBCheckBox(MessageBundle.message("plugin.detail.enabled"));

  PluginDetailPanel(Descriptor descriptor, PluginModel model, long key, ListenerRegistry registry, String version) {
    super(new BorderLayout());
    this.descriptor = descriptor;
    this.model = model;
    this.registry = registry;
    this.version = version;
    info.setEditable(false);
    info.setOpaque(false);
    info.setBorder(JBUI.Borders.empty(16));
    enabledBox.addActionListener(e -> setActive(enabledBox.isSelected()));
    JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT));
    actions.setBorder(JBUI.Borders.empty(0, 12, 8, 0));
    actions.add(enabledBox);
    FooterLayoutPanel footer = new FooterLayoutPanel(this);
    footer.add(info);
    footer.add(actions);
    add(footer, BorderLayout.CENTER);
    update();
  }

  void addListener(Consumer<Descriptor> listener, long key) {
    listeners.add(listener);
  }

  JComponent getDetailComponent() {
    return info;
  }

  @Override
  public void addNotify() {
    super.addNotify();
    // The detail is read again on being added, so a state changed while the panel was detached
    // shows up.
    update();
  }

  @Override
  public void dispose() {
    listeners.clear();
  }

  private void setActive(boolean active) {
    PluginState state = model.getState(descriptor);
    // Nothing happens when the plug-in has no state or already has this value, so a click that
    // changes nothing publishes no event.
    if (state == null || state.isActive() == active) return;

    // PluginState is immutable, so the change is a replacement. The model must hold it before
    // update() reads it back and before the listeners run.
    model.setState(descriptor, state.withActive(active));
    update();
    registry.publish(descriptor);
    listeners.forEach(listener -> listener.accept(descriptor));
  }

  private void update() {
    PluginState state = model.getState(descriptor);
    StringBuilder text = new StringBuilder(descriptor.getCustomName());
    text.append('\n').append(MessageBundle.message("plugin.detail.id", descriptor.getProductId()));
    // A version passed in wins over the state's own. For example, a null version passed with a
    // state version of 2.1 shows 2.1.
    String shownVersion = version != null ? version : state != null ? state.getVersion() : null;
    if (shownVersion != null) {
      text.append('\n').append(MessageBundle.message("plugin.detail.version", shownVersion));
    }
    if (state != null) {
      text.append('\n').append(MessageBundle.message(state.isActive() ? "plugin.detail.active" : "plugin.detail.inactive"));
      Payload payload = state.getPayload();
      text.append('\n').append(payload == null ? MessageBundle.message("plugin.detail.licence.none")
              : MessageBundle.message(payload.isValid() ? "plugin.detail.licence.valid" : "plugin.detail.licence.expired",
                                      payload.getValidUntil().toString()));
    }
    info.setText(text.toString());
    // Without a state the box is hidden and unchecked, since setActive could not change anything.
    enabledBox.setVisible(state != null);
    enabledBox.setSelected(state != null && state.isActive());
  }
}
