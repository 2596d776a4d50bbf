package jp.ac.prilevik.gamesoft.s_hasegawa14;

/**
 * A new instance starts hidden, since Flg defaults to false.
 */
public class CarrotJump {
	float x, y;          //元の座標
	float xPlus;         //表示座標
	float yPlus;         //表示座標
	boolean Flg = false; //表示しない
}
