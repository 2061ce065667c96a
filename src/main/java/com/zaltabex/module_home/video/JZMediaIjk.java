// Stands in for the IJK engine (its native player is not served): plays through the system MediaPlayer.
package com.zaltabex.module_home.video;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
