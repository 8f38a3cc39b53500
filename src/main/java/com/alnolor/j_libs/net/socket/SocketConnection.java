package com.alnolor.j_libs.net.socket;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

/**
 * 一条长连接：每条消息是一行 UTF-8 文本（JSON），以换行分隔
 */
public class SocketConnection {

    /**
     * 一行最长字节数
     */
    public static final int MAX_LINE_LENGTH = 64 * 1024;

    private final NioSocketConnector connector;

    private IoSession session;

    public SocketConnection(IoHandler handler, long connectTimeoutMillis) {
        connector = new NioSocketConnector();
        connector.setConnectTimeoutMillis(connectTimeoutMillis);
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(createCodec()));
        connector.setHandler(handler);
    }

    /**
     * 两端共用的编解码：一行一条消息
     */
    public static TextLineCodecFactory createCodec() {
        TextLineCodecFactory codec = new TextLineCodecFactory(Charset.forName("UTF-8"),
                LineDelimiter.UNIX, LineDelimiter.AUTO);
        codec.setDecoderMaxLineLength(MAX_LINE_LENGTH);
        codec.setEncoderMaxLineLength(MAX_LINE_LENGTH);
        return codec;
    }

    /**
     * 连接服务器，阻塞到连上或失败（失败时抛出异常）
     */
    public void connect(String host, int port) {
        ConnectFuture future = connector.connect(new InetSocketAddress(host, port));
        future.awaitUninterruptibly();
        session = future.getSession();
    }

    public boolean isConnected() {
        return session != null && session.isConnected();
    }

    /**
     * 发送一条消息
     */
    public void write(String text) {
        if (isConnected()) {
            session.write(text);
        }
    }

    /**
     * 断开并释放连接
     */
    public void close() {
        if (session != null) {
            session.closeNow().awaitUninterruptibly(1000);
        }
        connector.dispose(false);
    }
}
