// Stand-in for Cloud Firestore's Mutation (com.google.firebase:firebase-firestore): a change to the document under key a.
package com.google.firebase.firestore.model.mutation

class Mutation(@JvmField val a: Any)
