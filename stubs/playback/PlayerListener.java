// Stand-in for ExoPlayer's Player.Listener: the state change (3 ready, 4 ended), playing and error are told.
package playback;

import java.util.List;

import app.media.PlaybackException;

/**
 * Every method is abstract here, so implementers must define all of them; ExoPlayer's
 * Player.Listener gives each an empty default.
 */
public interface PlayerListener {
    void onPlaybackStateChanged(int state);

    void A(boolean z);

    void onPlayerErrorChanged(PlaybackException error);

    void D(List list);

    void G(l5.x_2 value);

    void H(int i, boolean z);

    void J(int i, boolean z);

    void L(float f);

    void onPlayerError(PlaybackException error);

    void P();

    void Q(int i, boolean z);

    void onIsPlayingChanged(boolean playing);

    void b(int i);

    void onPlaybackSpeedChanged(PlaybackSpeed speed);

    void e(t3.f2_2 source, t3.c2_2 events);

    void f(int i);

    void h(t3.h1_2 value);

    void j(int i);

    void k(t3.f1_2 value, int i);

    void l();

    void m(t3.q_2 value);

    void n(t3.w2_2 value);

    void o(boolean z);

    void q(p5.a0_2 value);

    void r(int i, int i2);

    void t(int i, t3.e2_2 oldValue, t3.e2_2 newValue);

    void u(t3.b2_2 value);

    void v(b5.c_2 value);

    void w(m4.b_2 value);

    void x(boolean z);

    void y();

    void z();
}
