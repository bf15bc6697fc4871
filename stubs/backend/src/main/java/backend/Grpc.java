/*
 * Backend replacement: the app's gRPC tracking service norriro.NorriRo (messages generated from the app's own
 * src/main/proto/ondemand.proto), the calls the rider app makes: GetDriverLocationStream (the trip map's live driver),
 * GetDriverLocationOnDestDetail (its route) and GetDriverLocation (a delivery's driver). Answers come from the trip's
 * state, as the REST fallback navtrack/driver/location does (Trip.position: the driver moved along the route by the
 * driver control path). It listens with TLS on the app's fixed port 443 (AppConstant.GRPC_PORT), on a loopback address
 * of its own (127.0.<HTTP port's high byte>.<low byte>, so several replacements can run at once), which Remote Config's
 * config_url_grpc names; its certificate for that address is issued at start by the test CA in grpc-ca.p12, which the
 * test JVM trusts (stubs/backend/grpc-trust.p12 in surefire's argLine). Binding port 443 needs root; without it there is
 * no gRPC server and the app tracks over REST.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.MessageLite;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.TlsServerCredentials;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import norriro.OndemandMs.GetDriverLocationReq;
import norriro.OndemandMs.GetDriverLocationRes;
import norriro.OndemandMs.GetDriverLocationStreamReq;
import norriro.OndemandMs.GetDriverLocationStreamRes;
import norriro.OndemandMs.Location;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.security.auth.x500.X500Principal;

import static backend.Server.state;

final class Grpc {
    static final String SERVICE = "norriro.NorriRo";
    /** The app's AppConstant.GRPC_PORT. */
    static final int PORT = 443;
    /** A stream sends the driver's position this often. */
    static final long EVERY_MS = 1000;
    private static final char[] CA_PASSWORD = "ryde-test-ca".toCharArray();
    private static final Metadata.Key<String> AUTHORIZATION = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER);
    private static final Context.Key<String> TOKEN = Context.key("token");
    private static String host;
    private static boolean tried;
    /** Off: the REST fallback navtrack/driver/location fails (PUT /_stub/grpc/rest {"on":false}), so only gRPC tracks. */
    static volatile boolean restOn = true;

    /** The server's address (started once, when the backend starts), or null when it could not start. */
    static synchronized String host() {
        if (!tried) {
            tried = true;
            String h = Server.loopback;
            try {
                NettyServerBuilder.forAddress(new InetSocketAddress(h, PORT), TlsServerCredentials.newBuilder().keyManager(keyManagers(h)).build())
                        .addService(ServerInterceptors.intercept(service(), new BearerToken()))
                        .build().start();
                host = h;
                Server.log("gRPC NorriRo server on " + h + ":" + PORT);
            } catch (Exception e) {
                Server.log("no gRPC NorriRo server on " + h + ":" + PORT + ": " + e);
            }
        }
        return host;
    }

    /** The app path of this part: the REST fallback while a test has switched it off; else null. */
    static Reply handle(Req r, String path) {
        if (!restOn && path.equals("navtrack/driver/location")) return Api.fail(503, 503, "Tracking is served over gRPC", "Unavailable");
        return null;
    }

    /** /_stub/grpc/rest (PUT {"on":true|false}): switches the REST fallback; GET: the server's address and the switch. */
    static Reply stub(Req r, String path) {
        if (!path.equals("grpc/rest")) return null;
        if (r.method.equals("PUT")) restOn = !"false".equals(r.str("on"));
        return new Reply(200, Server.obj("host", host(), "port", PORT, "rest", restOn));
    }

    static ServerServiceDefinition service() {
        return ServerServiceDefinition.builder(SERVICE)
                .addMethod(method("GetDriverLocation", MethodDescriptor.MethodType.UNARY, GetDriverLocationReq.getDefaultInstance(), GetDriverLocationRes.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall(Grpc::driverLocation))
                .addMethod(method("GetDriverLocationOnDestDetail", MethodDescriptor.MethodType.UNARY, GetDriverLocationReq.getDefaultInstance(), GetDriverLocationRes.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall(Grpc::driverLocation))
                .addMethod(method("GetDriverLocationStream", MethodDescriptor.MethodType.SERVER_STREAMING, GetDriverLocationStreamReq.getDefaultInstance(), GetDriverLocationStreamRes.getDefaultInstance()),
                        ServerCalls.asyncServerStreamingCall(Grpc::stream))
                .build();
    }

    static <Q extends MessageLite, A extends MessageLite> MethodDescriptor<Q, A> method(String name, MethodDescriptor.MethodType type, Q req, A res) {
        return MethodDescriptor.<Q, A>newBuilder().setType(type).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(req)).setResponseMarshaller(ProtoLiteUtils.marshaller(res)).build();
    }

    /** Hands the call's "Authorization: Bearer <token>" to its handler. */
    static final class BearerToken implements ServerInterceptor {
        @Override
        public <Q, A> ServerCall.Listener<Q> interceptCall(ServerCall<Q, A> call, Metadata headers, ServerCallHandler<Q, A> next) {
            String a = headers.get(AUTHORIZATION);
            String token = a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : null;
            return Contexts.interceptCall(Context.current().withValue(TOKEN, token), call, headers, next);
        }
    }

    /**
     * The trip of the token's member: by its id, else (no id, as a delivery's driver request) its trip under way with this driver.
     * Throws UNAUTHENTICATED for an unknown token, NOT_FOUND when there is no such trip with a driver.
     */
    static JsonObject trip(String token, int tripId, int driverId) {
        JsonElement id = token == null ? null : state.getAsJsonObject("tokens").get(token);
        JsonObject m = id == null ? null : Api.member(id.getAsInt());
        if (m == null) throw Status.UNAUTHENTICATED.withDescription("Session expired").asRuntimeException();
        JsonObject t = tripId != 0 ? Trip.own(m, String.valueOf(tripId)) : null;
        if (tripId == 0)
            for (JsonElement e : Trips.all()) {
                JsonObject o = e.getAsJsonObject();
                if (m.get("id").equals(o.get("memberId")) && o.has("driverId") && o.get("driverId").getAsInt() == driverId && !ended(o)) t = o;
            }
        if (t == null || Trip.driver(t) == null) throw Status.NOT_FOUND.withDescription("No driver for this trip").asRuntimeException();
        return t;
    }

    static boolean ended(JsonObject t) {
        int st = t.get("status").getAsInt();
        return st == Trip.COMPLETED || st == Trip.DRIVER_CANCELLED || st == Trip.RIDER_CANCELLED || st == Trip.EXPIRED;
    }

    /** {lat, lng, destination lat, destination lng, meters left}: the destination asked for, else the end of the driver's leg. */
    static double[] where(JsonObject t, float destLat, float destLng) {
        double[] at = Trip.position(t);
        double dLat = destLat != 0 ? destLat : at[2], dLng = destLng != 0 ? destLng : at[3];
        return new double[]{at[0], at[1], dLat, dLng, Api.meters(at[0], at[1], dLat, dLng)};
    }

    /** GetDriverLocation / GetDriverLocationOnDestDetail: where the driver is, the route (encoded polyline) to the destination and its duration (s). */
    static void driverLocation(GetDriverLocationReq q, StreamObserver<GetDriverLocationRes> out) {
        double[] w;
        try {
            synchronized (Server.LOCK) {
                w = where(trip(TOKEN.get(), q.getTripId(), q.getDriverId()), q.getDestinationLat(), q.getDestinationLng());
            }
        } catch (RuntimeException e) {
            out.onError(e);
            return;
        }
        out.onNext(GetDriverLocationRes.newBuilder().setLocation(Location.newBuilder().setLatitude(w[0]).setLongitude(w[1]))
                .setRoute(Trip.polyline(w[0], w[1], w[2], w[3])).setDuration(w[4] / Trip.SPEED).build());
        out.onCompleted();
    }

    /** GetDriverLocationStream: the driver's position, route, distance (m) and duration (s) every EVERY_MS until the trip ends or the app cancels. */
    static void stream(GetDriverLocationStreamReq q, StreamObserver<GetDriverLocationStreamRes> out) {
        ServerCallStreamObserver<GetDriverLocationStreamRes> call = (ServerCallStreamObserver<GetDriverLocationStreamRes>) out;
        String token = TOKEN.get();
        Thread th = new Thread(() -> {
            try {
                while (!call.isCancelled()) {
                    double[] w;
                    synchronized (Server.LOCK) {
                        JsonObject t = trip(token, q.getTripId(), q.getDriverId());
                        if (ended(t)) break;
                        w = where(t, q.getDestinationLat(), q.getDestinationLng());
                    }
                    out.onNext(GetDriverLocationStreamRes.newBuilder().setLocation(Location.newBuilder().setLatitude(w[0]).setLongitude(w[1]))
                            .setRoute(Trip.polyline(w[0], w[1], w[2], w[3])).setDistance((float) w[4]).setDuration((float) (w[4] / Trip.SPEED)).build());
                    Thread.sleep(EVERY_MS);
                }
                if (!call.isCancelled()) out.onCompleted();
            } catch (InterruptedException e) {
                out.onError(Status.CANCELLED.asRuntimeException());
            } catch (RuntimeException e) {
                if (!call.isCancelled()) out.onError(e);
            }
        });
        th.setDaemon(true);
        th.start();
    }

    /** A key and a certificate for address ip (its subject alternative name), issued by the test CA, with the CA's certificate in its chain. */
    static KeyManager[] keyManagers(String ip) throws Exception {
        KeyStore ca = KeyStore.getInstance("PKCS12");
        try (InputStream in = Grpc.class.getResourceAsStream("/grpc-ca.p12")) {
            ca.load(in, CA_PASSWORD);
        }
        X509Certificate caCert = (X509Certificate) ca.getCertificate("ca");
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(256);
        KeyPair pair = gen.generateKeyPair();
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(caCert, BigInteger.valueOf(now), new Date(now - 86_400_000L),
                new Date(now + 365 * 86_400_000L), new X500Principal("CN=" + ip), pair.getPublic());
        b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.iPAddress, ip)));
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withECDSA").build((PrivateKey) ca.getKey("ca", CA_PASSWORD))));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("grpc", pair.getPrivate(), CA_PASSWORD, new Certificate[]{cert, caCert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, CA_PASSWORD);
        return kmf.getKeyManagers();
    }
}
