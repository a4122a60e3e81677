/*
 * These tests build a PluginListPanel from a PluginModel read from pipe-separated rows of id,
 * name, version, enabled flag and licence end, where "-" means no licence. They check the detail
 * text for the selected row, the status bar's counts and messages, the row tooltip, the extra
 * ALL_ITEM row and enabling installed plug-ins through its checkboxes and Enable button. Every
 * Swing step runs inside onEdt. Checks that must follow a selection change go in a second onEdt
 * call, so events queued by the first call are handled before them. PluginManager's installed list
 * is set per test and emptied again after each.
 */
package com.app.ui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.app.ui.core.Descriptor;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBCheckBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PluginListPanelTest {
  // the key the start class hands the panel: it places the panel's layout names in its string table
  static final long KEY = 0x5ec0ccb2L;
  /**
   * Enabled and licensed to a fixed end, so its detail ends with a "Licensed until" line.
   */
  static final String DB = "a.db|Acme DB|2.1|true|2999-12-31";
  /**
   * Disabled and without a licence, so it is used where a missing licence must show in the status
   * bar.
   */
  static final String LINT = "a.lint|Acme Lint|1.4|false|-";
  /**
   * Disabled with a licence end in the past; its id matches the installed plug-in in
   * changesAndRefresh.
   */
  static final String OLD = "a.old|Acme Old|0.9|false|2001-01-31";

  @AfterEach
  void noInstalledPlugins() {
    // Installed plug-ins are static state in PluginManager, so one test's list would otherwise
    // still be present in the next.
    PluginManager.setPlugins(List.of());
  }

  @Test
  void selectingAPluginShowsItsDetail() throws Exception {
    onEdt(() -> {
      // The second row's "-" licence field turns into "No licence" in the detail checked below.
      PluginModel model = PluginModel.read(List.of(DB, "a.free|Acme Free|3.0|true|-"));
      StatusBar bar = new StatusBar();
      PluginListPanel panel = new PluginListPanel(model, KEY, bar);
      assertEquals("Acme DB\nId: a.db\nVersion: 2.1\nState: enabled\nLicensed until 2999-12-31", detail(panel));
      // Both rows are enabled, hence the count of 2 in the active message.
      assertEquals("2 plug-ins are active", bar.getText());
      // A plain list selection change is enough to replace the detail, with no call on the panel.
      panel.pluginList.setSelectedIndex(1);
      assertEquals("Acme Free\nId: a.free\nVersion: 3.0\nState: enabled\nNo licence", detail(panel));
      Disposer.dispose(panel);
    });
  }

  @Test
  void selection() throws Exception {
    // Of these three, only the disabled one with an id appears as a checkbox under ALL_ITEM
    // (checked below). The one without an id and the enabled one get none.
    PluginManager.setPlugins(List.of(new IdeaPluginDescriptor("Acme Lint", "a.lint", false),
                                     new IdeaPluginDescriptor("Free Off", null, false),
                                     new IdeaPluginDescriptor("Acme On", "a.on", true)));
    // A one-slot array lets the second onEdt lambda reach the panel built in the first.
    PluginListPanel[] shown = new PluginListPanel[1];
    Application application = ApplicationManager.getApplication();
    // The panel is built with no application set. This is the case the tooltip check below relies
    // on, and the finally block puts the previous application back.
    ApplicationManager.setApplication(null);
    try {
      onEdt(() -> {
        PluginModel model = PluginModel.read(List.of(DB, LINT));
        Descriptor lint = model.getDescriptors().get(1);
        // The version given here overrides the row's own 1.4 in the detail, as the next assertions
        // show.
        model.setInitial(lint, "1.5-EAP");
        PluginListPanel panel = new PluginListPanel(model, KEY, new StatusBar());
        shown[0] = panel;
        // the initial plug-in is shown first, with the version given for it; the others with their own
        assertSame(lint, panel.pluginList.getSelectedValue());
        assertTrue(detail(panel).contains("Version: 1.5-EAP"), detail(panel));
        // no selection falls back to the first row
        panel.pluginList.clearSelection();
        // Clearing the selection does not leave it empty: the panel selects row 0 again.
        assertEquals(0, panel.pluginList.getSelectedIndex());
        assertTrue(detail(panel).contains("Version: 2.1"), detail(panel));
        // a plain list (no application): the row under the mouse gets the plug-in's id as tooltip
        JFrame frame = new JFrame();
        frame.add(panel);
        // Packing lays the list out, so getCellBounds returns real pixel bounds for the mouse
        // event.
        frame.pack();
        Rectangle row = panel.pluginList.getCellBounds(1, 1);
        // A mouse move two pixels inside row 1 (the LINT row) makes the list ask for that row's
        // tooltip.
        panel.pluginList.dispatchEvent(new MouseEvent(panel.pluginList, MouseEvent.MOUSE_MOVED, 0, 0,
                                                      row.x + 2, row.y + 2, 0, false));
        assertEquals("a.lint", panel.pluginList.getToolTipText());
        // the last row lists the disabled plug-ins with a product code
        assertEquals(3, panel.pluginList.getModel().getSize());
        panel.pluginList.setSelectedValue(PluginListPanel.ALL_ITEM, false);
        frame.dispose();
      });
      onEdt(() -> {
        // ALL_ITEM has no detail component, so this calls getSelectedDetail directly rather than
        // detail(), which would fail on null.
        assertNull(shown[0].getSelectedDetail());
        assertEquals(List.of("Acme Lint"), texts(shown[0], JBCheckBox.class));
        Disposer.dispose(shown[0]);
      });
    } finally {
      ApplicationManager.setApplication(application);
    }
  }

  @Test
  void changesAndRefresh() throws Exception {
    IdeaPluginDescriptor installed = new IdeaPluginDescriptor("Acme Old", "a.old", false);
    PluginManager.setPlugins(List.of(installed));
    List<Object> published = new ArrayList<>();
    PluginModel model = PluginModel.read(List.of(DB, LINT, OLD));
    // Collects every object the model's registry publishes, to check exactly what a toggle sends
    // out.
    model.getRegistry().register(published::add, 0L);
    StatusBar bar = new StatusBar();
    PluginListPanel[] panel = new PluginListPanel[1];
    onEdt(() -> {
      panel[0] = new PluginListPanel(model, KEY, bar);
      assertEquals("1 plug-ins are inactive", bar.getText());
      // switching a plug-in off from its detail: published up to the model's registry, the plug-in becomes the
      // model's selected one, the status is counted again
      Descriptor db = model.getDescriptors().get(0);
      // The "Enabled" checkbox belongs to the detail of the shown plug-in, here the first row, DB.
      enabledBox(panel[0]).doClick();
      assertFalse(model.getState(db).isActive());
      // One toggle publishes the toggled descriptor exactly once.
      assertEquals(List.of(db), published);
      assertSame(db, model.getSelectedDescriptor());
      assertEquals("2 plug-ins are inactive", bar.getText());
      assertTrue(detail(panel[0]).contains("State: disabled"), detail(panel[0]));
      // a selected plug-in without licence is reported in the status colour
      panel[0].pluginList.setSelectedIndex(1);
      enabledBox(panel[0]).doClick();
      // For the selected LINT row, which has no licence, this message replaces the count in the
      // status bar.
      assertEquals("The selected plug-in has no licence", bar.getText());
      assertEquals(PluginListPanel.statusColor, bar.getForeground());
      // Moving to ALL_ITEM shows the installed plug-ins' checkboxes, which the next onEdt call
      // looks up.
      panel[0].pluginList.setSelectedValue(PluginListPanel.ALL_ITEM, false);
    });
    onEdt(() -> {
      JButton enable = (JButton) find(panel[0], JButton.class, "Enable");
      // Enable stays disabled until at least one checkbox is ticked.
      assertFalse(enable.isEnabled());
      ((AbstractButton) find(panel[0], JBCheckBox.class, "Acme Old")).doClick();
      assertTrue(enable.isEnabled());
      enable.doClick();
      // Enabling acts on the installed plug-in and on the model row with the same id (row 2, OLD).
      assertTrue(installed.isEnabled());
      assertTrue(model.getState(model.getDescriptors().get(2)).isActive());
      assertEquals("1 plug-ins enabled", bar.getText());
      Disposer.dispose(panel[0]);
    });
  }

  @Test
  void emptyModel() throws Exception {
    onEdt(() -> {
      StatusBar bar = new StatusBar();
      // With no rows there is no ALL_ITEM either: the list is empty, nothing is shown and the
      // status text stays empty.
      PluginListPanel panel = new PluginListPanel(PluginModel.read(List.of()), KEY, bar);
      assertEquals(0, panel.pluginList.getModel().getSize());
      assertNull(panel.getSelectedDetail());
      assertEquals("", bar.getText());
    });
  }

  static String detail(PluginListPanel panel) {
    // Expects a text component. Selections without a detail, such as ALL_ITEM, must use
    // getSelectedDetail instead.
    return ((JTextComponent) panel.getSelectedDetail()).getText();
  }

  static JBCheckBox enabledBox(PluginListPanel panel) {
    return (JBCheckBox) find(panel, JBCheckBox.class, "Enabled");
  }

  /**
   * Returns the first depth-first match whose button text equals the given text. The cast means
   * type must be a button class, and the AssertionError names what was looked for.
   */
  static Component find(Container root, Class<?> type, String text) {
    for (Component c : all(root, type)) {
      if (((AbstractButton) c).getText().equals(text)) return c;
    }
    throw new AssertionError("no " + type.getSimpleName() + " " + text);
  }

  static List<String> texts(Container root, Class<?> type) {
    List<String> texts = new ArrayList<>();
    all(root, type).forEach(c -> texts.add(((AbstractButton) c).getText()));
    return texts;
  }

  /**
   * Searches depth first. A matching container is added before its children are searched, so
   * matches nested inside it are found too.
   */
  static List<Component> all(Container root, Class<?> type) {
    List<Component> found = new ArrayList<>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) found.add(c);
      if (c instanceof Container) found.addAll(all((Container) c, type));
    }
    return found;
  }

  interface Body {
    void run() throws Exception;
  }

  /**
   * invokeAndWait would wrap a body's exception in InvocationTargetException. The body therefore
   * catches its own failure, and the original is rethrown here: as Exception if it is one,
   * otherwise as Error.
   */
  static void onEdt(Body body) throws Exception {
    Throwable[] failure = new Throwable[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        body.run();
      } catch (Throwable e) {
        failure[0] = e;
      }
    });
    if (failure[0] instanceof Exception) throw (Exception) failure[0];
    if (failure[0] != null) throw (Error) failure[0];
  }
}
