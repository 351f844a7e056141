// Stand-in for Firebase's event Publisher (com.google.firebase:firebase-components): type only.
package com.google.firebase.events

interface Publisher
