/*
 * Stacks a footer panel's first two children as full-width rows, giving the second its preferred
 * height and the first whatever height remains, capped at its preferred height.
 */
package com.app.ui.layout;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

class FooterLayoutPanel
    extends JPanel {

    final PluginDetailPanel panel;

    FooterLayoutPanel(PluginDetailPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void doLayout() {
        Dimension footerSize = getSize();
        // Requires at least two children, since getComponent fails on an index past the end.
        Component info = this.getComponent(0);
        Component actions = this.getComponent(1);

        int actionHeight = actions.getPreferredSize().height;
        // Example: footer height 100, actions 30, info preferring 90 gives info min(70, 90) = 70,
        // and actions start at y 70.
        int infoHeight =
            Integer.min(footerSize.height - actionHeight, info.getPreferredSize().height);

        info.setBounds(0, 0, footerSize.width, infoHeight);
        actions.setBounds(0, infoHeight, footerSize.width, actionHeight);
    }
}
