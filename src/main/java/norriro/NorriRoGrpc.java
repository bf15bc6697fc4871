/*
 * Describes a gRPC service named by SERVICE_NAME with six driver-location calls: three unary, two
 * server-streaming and one client-streaming. Each call's MethodDescriptor is built lazily and
 * cached in a volatile static field behind double-checked locking, and getServiceDescriptor
 * gathers those same cached instances. On the server side, NorriRoImplBase.bindService pairs each
 * descriptor with a MethodHandlers object that carries an integer method id and dispatches
 * incoming calls back to the overridable service methods. On the client side, three stub classes
 * open calls on a Channel: callback style, blocking style and ListenableFuture style.
 */
package norriro;

public final class NorriRoGrpc {

  /**
   * The class only holds static members and nested types, so the private constructor stops anyone
   * from creating an instance.
   */
  private NorriRoGrpc() {}

  /**
   * This must equal the service part of every full method name below, which repeats the literal
   * instead of referring to this constant. generateFullMethodName joins the two parts with a
   * slash, giving for example "norriro.NorriRo/GetDriverLocation".
   */
  public static final String SERVICE_NAME = "norriro.NorriRo";

  /**
   * Stays null until the first call to the getter below. It is volatile so that a thread reading
   * it outside the lock sees a fully built descriptor, not a partly published one.
   */
  private static volatile io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationReq,
      OndemandMs.GetDriverLocationRes> getGetDriverLocationMethod;

  /**
   * Returns the same cached instance on every call after the first. If two threads race on the
   * first call, the class monitor lets only one of them build the descriptor, and the other reads
   * it on the second check.
   */
  public static io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationReq,
      OndemandMs.GetDriverLocationRes> getGetDriverLocationMethod() {
    // This local copy lets the common path read the volatile field only once, and the method
    // returns it instead of reading the field again.
    io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationReq, OndemandMs.GetDriverLocationRes> getGetDriverLocationMethod;
    if ((getGetDriverLocationMethod = NorriRoGrpc.getGetDriverLocationMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        // The second check is needed because another thread may have built and stored the
        // descriptor while this one waited for the lock; without it a second, different instance
        // would be created.
        if ((getGetDriverLocationMethod = NorriRoGrpc.getGetDriverLocationMethod) == null) {
          // Chained assignment publishes the descriptor to the field and keeps it in the local at
          // the same time. Both marshallers come from the message default instances through
          // protobuf-lite, so requests and responses travel as serialized protobuf bytes.
          NorriRoGrpc.getGetDriverLocationMethod = getGetDriverLocationMethod = 
              io.grpc.MethodDescriptor.<OndemandMs.GetDriverLocationReq, OndemandMs.GetDriverLocationRes>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "norriro.NorriRo", "GetDriverLocation"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.GetDriverLocationReq.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.GetDriverLocationRes.getDefaultInstance()))
                  .build();
        }
      }
    }
    // This is null only if build() threw, in which case the exception has already propagated
    // instead.
    return getGetDriverLocationMethod;
  }

  /**
   * Cache for the second unary call, filled in the same way as the one above.
   */
  private static volatile io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationReq,
      OndemandMs.GetDriverLocationRes> getGetDriverLocationOnDestDetailMethod;

  /**
   * Uses exactly the same request and response types as getGetDriverLocationMethod, so only the
   * full method name "norriro.NorriRo/GetDriverLocationOnDestDetail" tells the two calls apart on
   * the wire and in bindService.
   */
  public static io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationReq,
      OndemandMs.GetDriverLocationRes> getGetDriverLocationOnDestDetailMethod() {
    io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationReq, OndemandMs.GetDriverLocationRes> getGetDriverLocationOnDestDetailMethod;
    if ((getGetDriverLocationOnDestDetailMethod = NorriRoGrpc.getGetDriverLocationOnDestDetailMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getGetDriverLocationOnDestDetailMethod = NorriRoGrpc.getGetDriverLocationOnDestDetailMethod) == null) {
          NorriRoGrpc.getGetDriverLocationOnDestDetailMethod = getGetDriverLocationOnDestDetailMethod = 
              io.grpc.MethodDescriptor.<OndemandMs.GetDriverLocationReq, OndemandMs.GetDriverLocationRes>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "norriro.NorriRo", "GetDriverLocationOnDestDetail"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.GetDriverLocationReq.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.GetDriverLocationRes.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetDriverLocationOnDestDetailMethod;
  }

  /**
   * Cache for the SendDriverLocation descriptor, filled under the same class-level lock as the
   * others.
   */
  private static volatile io.grpc.MethodDescriptor<OndemandMs.SendDriverLocationReq,
      OndemandMs.SendDriverLocationRes> getSendDriverLocationMethod;

  /**
   * A unary call: the client sends one SendDriverLocationReq and gets exactly one
   * SendDriverLocationRes back or an error status.
   */
  public static io.grpc.MethodDescriptor<OndemandMs.SendDriverLocationReq,
      OndemandMs.SendDriverLocationRes> getSendDriverLocationMethod() {
    io.grpc.MethodDescriptor<OndemandMs.SendDriverLocationReq, OndemandMs.SendDriverLocationRes> getSendDriverLocationMethod;
    if ((getSendDriverLocationMethod = NorriRoGrpc.getSendDriverLocationMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getSendDriverLocationMethod = NorriRoGrpc.getSendDriverLocationMethod) == null) {
          NorriRoGrpc.getSendDriverLocationMethod = getSendDriverLocationMethod = 
              io.grpc.MethodDescriptor.<OndemandMs.SendDriverLocationReq, OndemandMs.SendDriverLocationRes>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "norriro.NorriRo", "SendDriverLocation"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.SendDriverLocationReq.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.SendDriverLocationRes.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSendDriverLocationMethod;
  }

  /**
   * Cache for the SubscribeDriverLocation descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<OndemandMs.SubscribeDriverLocationReq,
      OndemandMs.SubscribeDriverLocationRes> getSubscribeDriverLocationMethod;

  /**
   * Declared SERVER_STREAMING: one request from the client, then any number of response messages
   * until the server completes or fails the call.
   */
  public static io.grpc.MethodDescriptor<OndemandMs.SubscribeDriverLocationReq,
      OndemandMs.SubscribeDriverLocationRes> getSubscribeDriverLocationMethod() {
    io.grpc.MethodDescriptor<OndemandMs.SubscribeDriverLocationReq, OndemandMs.SubscribeDriverLocationRes> getSubscribeDriverLocationMethod;
    if ((getSubscribeDriverLocationMethod = NorriRoGrpc.getSubscribeDriverLocationMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getSubscribeDriverLocationMethod = NorriRoGrpc.getSubscribeDriverLocationMethod) == null) {
          NorriRoGrpc.getSubscribeDriverLocationMethod = getSubscribeDriverLocationMethod = 
              io.grpc.MethodDescriptor.<OndemandMs.SubscribeDriverLocationReq, OndemandMs.SubscribeDriverLocationRes>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "norriro.NorriRo", "SubscribeDriverLocation"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.SubscribeDriverLocationReq.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.SubscribeDriverLocationRes.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSubscribeDriverLocationMethod;
  }

  /**
   * Cache for the UpdateDriverLocationStream descriptor, the only client-streaming call here.
   */
  private static volatile io.grpc.MethodDescriptor<OndemandMs.UpdateDriverLocationReq,
      OndemandMs.UpdateDriverLocationRes> getUpdateDriverLocationStreamMethod;

  /**
   * Declared CLIENT_STREAMING: the client sends any number of UpdateDriverLocationReq messages and
   * the server answers with one UpdateDriverLocationRes. That is why its handler and stub methods
   * exchange StreamObservers instead of taking a request object.
   */
  public static io.grpc.MethodDescriptor<OndemandMs.UpdateDriverLocationReq,
      OndemandMs.UpdateDriverLocationRes> getUpdateDriverLocationStreamMethod() {
    io.grpc.MethodDescriptor<OndemandMs.UpdateDriverLocationReq, OndemandMs.UpdateDriverLocationRes> getUpdateDriverLocationStreamMethod;
    if ((getUpdateDriverLocationStreamMethod = NorriRoGrpc.getUpdateDriverLocationStreamMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getUpdateDriverLocationStreamMethod = NorriRoGrpc.getUpdateDriverLocationStreamMethod) == null) {
          NorriRoGrpc.getUpdateDriverLocationStreamMethod = getUpdateDriverLocationStreamMethod = 
              io.grpc.MethodDescriptor.<OndemandMs.UpdateDriverLocationReq, OndemandMs.UpdateDriverLocationRes>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "norriro.NorriRo", "UpdateDriverLocationStream"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.UpdateDriverLocationReq.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.UpdateDriverLocationRes.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getUpdateDriverLocationStreamMethod;
  }

  /**
   * Cache for the GetDriverLocationStream descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationStreamReq,
      OndemandMs.GetDriverLocationStreamRes> getGetDriverLocationStreamMethod;

  /**
   * Declared SERVER_STREAMING, like SubscribeDriverLocation, but with its own request and response
   * message types.
   */
  public static io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationStreamReq,
      OndemandMs.GetDriverLocationStreamRes> getGetDriverLocationStreamMethod() {
    io.grpc.MethodDescriptor<OndemandMs.GetDriverLocationStreamReq, OndemandMs.GetDriverLocationStreamRes> getGetDriverLocationStreamMethod;
    if ((getGetDriverLocationStreamMethod = NorriRoGrpc.getGetDriverLocationStreamMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getGetDriverLocationStreamMethod = NorriRoGrpc.getGetDriverLocationStreamMethod) == null) {
          NorriRoGrpc.getGetDriverLocationStreamMethod = getGetDriverLocationStreamMethod = 
              io.grpc.MethodDescriptor.<OndemandMs.GetDriverLocationStreamReq, OndemandMs.GetDriverLocationStreamRes>newBuilder()
                  .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                      "norriro.NorriRo", "GetDriverLocationStream"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.GetDriverLocationStreamReq.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      OndemandMs.GetDriverLocationStreamRes.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetDriverLocationStreamMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static NorriRoStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub create the subclass through its private constructor.
    // A new factory object is made on each call, and stubs are cheap objects that share the given
    // channel.
    io.grpc.stub.AbstractStub.StubFactory<NorriRoStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NorriRoStub>() {
        @java.lang.Override
        public NorriRoStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NorriRoStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub calls the factory with default CallOptions, so deadlines or other
    // options have to be added afterwards on the returned stub.
    return NorriRoStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static NorriRoBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, but it produces the blocking stub, whose calls hold the calling thread
    // until a result arrives.
    io.grpc.stub.AbstractStub.StubFactory<NorriRoBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NorriRoBlockingStub>() {
        @java.lang.Override
        public NorriRoBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NorriRoBlockingStub(channel, callOptions);
        }
      };
    // The returned stub starts with default CallOptions, as in newStub.
    return NorriRoBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static NorriRoFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern for the future stub, which offers only the three unary calls.
    io.grpc.stub.AbstractStub.StubFactory<NorriRoFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NorriRoFutureStub>() {
        @java.lang.Override
        public NorriRoFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NorriRoFutureStub(channel, callOptions);
        }
      };
    // The returned stub starts with default CallOptions, as in newStub.
    return NorriRoFutureStub.newStub(factory, channel);
  }

  /**
   * These ids exist only inside this process and are never sent on the wire. MethodHandlers
   * switches on them, so each must be unique. Ids 0 through 4 are dispatched by the one-request
   * invoke and id 5 by the stream-returning invoke, so a new call has to get a new id and a case
   * in the invoke that matches its call type.
   */
  private static final int METHODID_GET_DRIVER_LOCATION = 0;
  private static final int METHODID_GET_DRIVER_LOCATION_ON_DEST_DETAIL = 1;
  private static final int METHODID_SEND_DRIVER_LOCATION = 2;
  private static final int METHODID_SUBSCRIBE_DRIVER_LOCATION = 3;
  private static final int METHODID_GET_DRIVER_LOCATION_STREAM = 4;
  private static final int METHODID_UPDATE_DRIVER_LOCATION_STREAM = 5;

  /**
   * One class implements all four ServerCalls handler interfaces, so bindService can pass it to
   * any ServerCalls adapter. Unary and server-streaming adapters call invoke(request, observer),
   * while client-streaming and bidi adapters call invoke(observer).
   */
  private static final class MethodHandlers<Req, Resp>
      implements io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose methods are called. It is the NorriRoImplBase that created this
     * handler in bindService.
     */
    private final NorriRoImplBase serviceImpl;
    /**
     * Chooses the switch branch. For example, id 3 sends the request to subscribeDriverLocation.
     */
    private final int methodId;

    MethodHandlers(NorriRoImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Handles calls that come with a single request. The unchecked casts hold only because
     * bindService creates each handler with the id and type parameters of the same descriptor; a
     * mismatched pair would fail with ClassCastException at call time.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_DRIVER_LOCATION:
          serviceImpl.getDriverLocation((OndemandMs.GetDriverLocationReq) request,
              (io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationRes>) responseObserver);
          break;
        case METHODID_GET_DRIVER_LOCATION_ON_DEST_DETAIL:
          serviceImpl.getDriverLocationOnDestDetail((OndemandMs.GetDriverLocationReq) request,
              (io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationRes>) responseObserver);
          break;
        case METHODID_SEND_DRIVER_LOCATION:
          serviceImpl.sendDriverLocation((OndemandMs.SendDriverLocationReq) request,
              (io.grpc.stub.StreamObserver<OndemandMs.SendDriverLocationRes>) responseObserver);
          break;
        case METHODID_SUBSCRIBE_DRIVER_LOCATION:
          serviceImpl.subscribeDriverLocation((OndemandMs.SubscribeDriverLocationReq) request,
              (io.grpc.stub.StreamObserver<OndemandMs.SubscribeDriverLocationRes>) responseObserver);
          break;
        case METHODID_GET_DRIVER_LOCATION_STREAM:
          serviceImpl.getDriverLocationStream((OndemandMs.GetDriverLocationStreamReq) request,
              (io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationStreamRes>) responseObserver);
          break;
        // Reached only if an id is bound to the wrong adapter type, for example id 5 passed to
        // asyncUnaryCall. It then fails with AssertionError instead of silently ignoring the call.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Handles calls where the client streams messages. The observer returned by the service
     * receives each incoming request, and responseObserver carries the single reply back.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only UpdateDriverLocationStream is client-streaming, so any other id reaching this method
      // is a binding error.
      switch (methodId) {
        case METHODID_UPDATE_DRIVER_LOCATION_STREAM:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.updateDriverLocationStream(
              (io.grpc.stub.StreamObserver<OndemandMs.UpdateDriverLocationRes>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Server-side base class: subclass it, override the calls you support and register it with a
   * gRPC server. Any method left as is answers with status UNIMPLEMENTED, so the server still
   * accepts and closes those calls.
   */
  public static abstract class NorriRoImplBase implements io.grpc.BindableService {

    public void getDriverLocation(OndemandMs.GetDriverLocationReq request,
        io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationRes> responseObserver) {
      // Sends UNIMPLEMENTED to the caller through responseObserver; override this method to return
      // a real GetDriverLocationRes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDriverLocationMethod(), responseObserver);
    }

    public void getDriverLocationOnDestDetail(OndemandMs.GetDriverLocationReq request,
        io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationRes> responseObserver) {
      // Sends UNIMPLEMENTED for GetDriverLocationOnDestDetail; it shares its message types with
      // getDriverLocation but has its own descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDriverLocationOnDestDetailMethod(), responseObserver);
    }

    public void sendDriverLocation(OndemandMs.SendDriverLocationReq request,
        io.grpc.stub.StreamObserver<OndemandMs.SendDriverLocationRes> responseObserver) {
      // Sends UNIMPLEMENTED for SendDriverLocation until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendDriverLocationMethod(), responseObserver);
    }

    public void subscribeDriverLocation(OndemandMs.SubscribeDriverLocationReq request,
        io.grpc.stub.StreamObserver<OndemandMs.SubscribeDriverLocationRes> responseObserver) {
      // Sends UNIMPLEMENTED for SubscribeDriverLocation until a subclass overrides it. An override
      // may call onNext any number of times before onCompleted.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSubscribeDriverLocationMethod(), responseObserver);
    }

    public io.grpc.stub.StreamObserver<OndemandMs.UpdateDriverLocationReq> updateDriverLocationStream(
        io.grpc.stub.StreamObserver<OndemandMs.UpdateDriverLocationRes> responseObserver) {
      // Reports UNIMPLEMENTED on responseObserver and returns the observer supplied by ServerCalls
      // for the incoming request messages. An override must return its own observer that collects
      // the updates.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getUpdateDriverLocationStreamMethod(), responseObserver);
    }

    public void getDriverLocationStream(OndemandMs.GetDriverLocationStreamReq request,
        io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationStreamRes> responseObserver) {
      // Sends UNIMPLEMENTED for GetDriverLocationStream until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDriverLocationStreamMethod(), responseObserver);
    }

    /**
     * Declared final so that subclasses cannot change the wiring. It builds against
     * getServiceDescriptor, and each addMethod uses the same cached descriptor getter, so the
     * definition and the service descriptor list the same six methods. Each ServerCalls adapter is
     * chosen to match its descriptor's method type.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetDriverLocationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OndemandMs.GetDriverLocationReq,
                OndemandMs.GetDriverLocationRes>(
                  this, METHODID_GET_DRIVER_LOCATION)))
          .addMethod(
            getGetDriverLocationOnDestDetailMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OndemandMs.GetDriverLocationReq,
                OndemandMs.GetDriverLocationRes>(
                  this, METHODID_GET_DRIVER_LOCATION_ON_DEST_DETAIL)))
          .addMethod(
            getSendDriverLocationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                OndemandMs.SendDriverLocationReq,
                OndemandMs.SendDriverLocationRes>(
                  this, METHODID_SEND_DRIVER_LOCATION)))
          .addMethod(
            getSubscribeDriverLocationMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                OndemandMs.SubscribeDriverLocationReq,
                OndemandMs.SubscribeDriverLocationRes>(
                  this, METHODID_SUBSCRIBE_DRIVER_LOCATION)))
          .addMethod(
            getUpdateDriverLocationStreamMethod(),
            io.grpc.stub.ServerCalls.asyncClientStreamingCall(
              new MethodHandlers<
                OndemandMs.UpdateDriverLocationReq,
                OndemandMs.UpdateDriverLocationRes>(
                  this, METHODID_UPDATE_DRIVER_LOCATION_STREAM)))
          .addMethod(
            getGetDriverLocationStreamMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                OndemandMs.GetDriverLocationStreamReq,
                OndemandMs.GetDriverLocationStreamRes>(
                  this, METHODID_GET_DRIVER_LOCATION_STREAM)))
          .build();
    }
  }

  /**
   * Callback-style client. Each method opens a fresh ClientCall on the stub's channel with the
   * stub's CallOptions and reports results only through the observer passed in.
   */
  public static final class NorriRoStub extends io.grpc.stub.AbstractAsyncStub<NorriRoStub> {
    private NorriRoStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a copy with changed options is requested, such as a new
     * deadline, so every copy shares the channel but can carry different CallOptions.
     */
    @java.lang.Override
    protected NorriRoStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NorriRoStub(channel, callOptions);
    }

    /**
     * Returns at once. The single response arrives later through responseObserver.onNext followed
     * by onCompleted, or a failure arrives through onError.
     */
    public void getDriverLocation(OndemandMs.GetDriverLocationReq request,
        io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDriverLocationMethod(), getCallOptions()), request, responseObserver);
    }

    public void getDriverLocationOnDestDetail(OndemandMs.GetDriverLocationReq request,
        io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDriverLocationOnDestDetailMethod(), getCallOptions()), request, responseObserver);
    }

    public void sendDriverLocation(OndemandMs.SendDriverLocationReq request,
        io.grpc.stub.StreamObserver<OndemandMs.SendDriverLocationRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendDriverLocationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends the one request and returns at once. responseObserver receives one onNext per streamed
     * message until the stream ends.
     */
    public void subscribeDriverLocation(OndemandMs.SubscribeDriverLocationReq request,
        io.grpc.stub.StreamObserver<OndemandMs.SubscribeDriverLocationRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getSubscribeDriverLocationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The caller writes requests into the returned observer and must call onCompleted on it to end
     * the stream. The server's single reply or error then arrives on responseObserver.
     */
    public io.grpc.stub.StreamObserver<OndemandMs.UpdateDriverLocationReq> updateDriverLocationStream(
        io.grpc.stub.StreamObserver<OndemandMs.UpdateDriverLocationRes> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getUpdateDriverLocationStreamMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Works like subscribeDriverLocation, but for the GetDriverLocationStream messages.
     */
    public void getDriverLocationStream(OndemandMs.GetDriverLocationStreamReq request,
        io.grpc.stub.StreamObserver<OndemandMs.GetDriverLocationStreamRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetDriverLocationStreamMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client. It has no updateDriverLocationStream method, because a client-streaming call
   * needs a request observer that a blocking call cannot return.
   */
  public static final class NorriRoBlockingStub extends io.grpc.stub.AbstractBlockingStub<NorriRoBlockingStub> {
    private NorriRoBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NorriRoBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NorriRoBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the reply arrives. A failed call throws StatusRuntimeException instead of
     * returning a value.
     */
    public OndemandMs.GetDriverLocationRes getDriverLocation(OndemandMs.GetDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDriverLocationMethod(), getCallOptions(), request);
    }

    public OndemandMs.GetDriverLocationRes getDriverLocationOnDestDetail(OndemandMs.GetDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDriverLocationOnDestDetailMethod(), getCallOptions(), request);
    }

    public OndemandMs.SendDriverLocationRes sendDriverLocation(OndemandMs.SendDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendDriverLocationMethod(), getCallOptions(), request);
    }

    /**
     * The iterator blocks in hasNext or next until the next message arrives or the stream ends.
     * Errors surface as StatusRuntimeException while iterating, so the caller must read to the end
     * or the call stays open.
     */
    public java.util.Iterator<OndemandMs.SubscribeDriverLocationRes> subscribeDriverLocation(
        OndemandMs.SubscribeDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getSubscribeDriverLocationMethod(), getCallOptions(), request);
    }

    /**
     * Same blocking-iterator behaviour as subscribeDriverLocation, for the GetDriverLocationStream
     * messages.
     */
    public java.util.Iterator<OndemandMs.GetDriverLocationStreamRes> getDriverLocationStream(
        OndemandMs.GetDriverLocationStreamReq request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetDriverLocationStreamMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client. It has only the three unary calls, because a ListenableFuture holds
   * exactly one result.
   */
  public static final class NorriRoFutureStub extends io.grpc.stub.AbstractFutureStub<NorriRoFutureStub> {
    private NorriRoFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NorriRoFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NorriRoFutureStub(channel, callOptions);
    }

    /**
     * Returns immediately with a ListenableFuture. A failed call completes the future with an
     * exception, and cancelling the future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<OndemandMs.GetDriverLocationRes> getDriverLocation(
        OndemandMs.GetDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDriverLocationMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<OndemandMs.GetDriverLocationRes> getDriverLocationOnDestDetail(
        OndemandMs.GetDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDriverLocationOnDestDetailMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<OndemandMs.SendDriverLocationRes> sendDriverLocation(
        OndemandMs.SendDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendDriverLocationMethod(), getCallOptions()), request);
    }
  }

  /**
   * Filled once by getServiceDescriptor and volatile for the same reason as the descriptor caches
   * above.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters. Calling those getters while
   * already holding the NorriRoGrpc.class monitor works because Java monitors are reentrant, and
   * it guarantees that the descriptor lists the very instances bindService and the stubs use.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (NorriRoGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // SERVICE_NAME must match the service part of every added method's full name, because
          // ServiceDescriptor validates that each method belongs to the named service.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getGetDriverLocationMethod())
              .addMethod(getGetDriverLocationOnDestDetailMethod())
              .addMethod(getSendDriverLocationMethod())
              .addMethod(getSubscribeDriverLocationMethod())
              .addMethod(getUpdateDriverLocationStreamMethod())
              .addMethod(getGetDriverLocationStreamMethod())
              .build();
        }
      }
    }
    return result;
  }
}
